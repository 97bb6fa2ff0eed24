/*
 * Exercises the account screen under Robolectric against the local API server that TestSupport
 * exposes as server. Each test signs in first, and some change the server's stored account JSON
 * before or after the screen opens, which steers the status colour, the bandwidth unit, the
 * billing line or a device removal into the branch under test. openAccount is the shared way in:
 * it returns only once the loaded data is on screen. The failed-load test stops the server and
 * assigns a freshly started one at the end, so the shared server field is running again.
 */
package com.SyveRia.vpn

import android.view.View
import android.widget.TextView
import com.SyveRia.vpn.ui.AccountActivity
import com.SyveRia.vpn.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Account details, the account's devices, and removing one. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : TestSupport() {

    /**
     * Both conditions are awaited: the seeded account holds two devices, and the tests that read
     * rows or remove one need the list filled, not just the devices header.
     */
    private fun openAccount(): AccountActivity {
        val account = start(AccountActivity::class.java).get()
        idleUntil { account.tvDevices.text.isNotEmpty() && account.devices.size == 2 }
        return account
    }

    @Test
    fun accountAndMyDevicesOpenTheAccountScreen() {
        signIn()
        // allStarted() is drained right after the main screen opens so that the final comparison
        // sees only the launches made by the two clicks.
        val main = start(MainActivity::class.java).get()
        allStarted()
        main.btnAccount.performClick()
        main.findViewById<View>(R.id.btn_my_devices).performClick()
        // Two identical entries are expected, because the account button and the my-devices button
        // each open AccountActivity.
        assertEquals(List(2) { AccountActivity::class.java.name }, allStarted().map { it.component?.className })
    }

    @Test
    fun showsTheAccountAndItsDevices() {
        signIn()
        val account = openAccount()
        assertEquals("Demo User", account.tvUserName.text.toString())
        assertEquals("STARTER", account.tvTier.text.toString())
        assertEquals("Status: active", account.tvStatus.text.toString())
        // Colours are compared as ARGB ints, so the 0xFF alpha byte is part of the expected value.
        assertEquals(0xFF10B981.toInt(), account.tvStatus.currentTextColor)
        assertEquals("Expires: 2027-12-31", account.tvExpiry.text.toString())
        assertEquals("Devices: 2 of 5", account.tvDevices.text.toString())
        assertEquals("Bandwidth: 1.5 GB this month", account.tvBandwidth.text.toString())
        assertEquals("Next payment: \$4.99 on 2027-01-15", account.tvBilling.text.toString())
        assertEquals(listOf("Pixel 8", "Work laptop"), account.devices.map { it.getString("device_name") })
    }

    @Test
    fun otherStatusSmallBandwidthAndNoBillingHaveTheirOwnLines() {
        // 1023 MB is one below 1024, so it stays in MB, while the default 1536 MB shows as 1536 /
        // 1024 = 1.5 GB. The empty payment date gives the no-billing line.
        server.account("demo@syveria.test").put("status", "suspended").put("bandwidth_used_mb", 1023).put("next_payment_date", "")
        signIn()
        val account = openAccount()
        assertEquals(0xFFF59E0B.toInt(), account.tvStatus.currentTextColor)
        assertEquals("Bandwidth: 1023 MB this month", account.tvBandwidth.text.toString())
        assertEquals("No billing info", account.tvBilling.text.toString())
    }

    @Test
    fun removingADeviceRemovesItOnTheServerAndReloads() {
        signIn()
        val account = openAccount()
        val row = row(account.rvDevices, 0)
        assertEquals("Pixel 8", row.findViewById<TextView>(R.id.tv_device_name).text.toString())
        row.findViewById<View>(R.id.btn_remove_device).performClick()
        idleUntil { account.tvDevices.text == "Devices: 1 of 5" }
        assertEquals(listOf("Work laptop"), account.devices.map { it.getString("device_name") })
        assertEquals(1, server.account("demo@syveria.test").getJSONArray("devices").length())
    }

    @Test
    fun removingAMissingDeviceShowsTheFailure() {
        signIn()
        val account = openAccount()
        // Only the server copy loses the first device. The screen still lists it, so the remove
        // call names a device the server no longer has, which produces the "not found" failure.
        server.account("demo@syveria.test").getJSONArray("devices").remove(0)
        row(account.rvDevices, 0).findViewById<View>(R.id.btn_remove_device).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed: Device 1 not found", ShadowToast.getTextOfLatestToast())
        // The local list still has two entries because a failed removal does not reload it.
        assertEquals(2, account.devices.size)
    }

    @Test
    fun failedLoadShowsTheStoredEmail() {
        signIn()
        server.stop()
        // With the server stopped, the screen falls back to the email stored at sign-in instead of
        // the account's display name.
        val account = start(AccountActivity::class.java).get()
        idleUntil { account.tvStatus.text.startsWith("Could not load") }
        assertEquals("demo@syveria.test", account.tvUserName.text.toString())
        // start() gives a new instance, so the field is reassigned rather than the old one
        // restarted.
        server = apistandin.ApiServer.start()
    }
}
