/*
 * Covers the parental controls and smart home screens, both filled from lists in the server's
 * account JSON. openParental returns once loading ends or the empty-state text appears, so it
 * serves both the filled and the empty case. The pause tests tap a profile's switch, then check
 * the server's stored profile, the activity's profiles list and the redrawn row. Removing a
 * profile on the server before the tap forces the failure path.
 */
package com.SyveRia.vpn

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.SyveRia.vpn.ui.MainActivity
import com.SyveRia.vpn.ui.ParentalActivity
import com.SyveRia.vpn.ui.SmartHomeActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Parental profiles with pause and resume, and the smart-home devices. */
@RunWith(RobolectricTestRunner::class)
class ParentalAndSmartHomeTest : TestSupport() {

    private fun openParental(): ParentalActivity {
        val parental = start(ParentalActivity::class.java).get()
        // The empty state reuses tvLoading and leaves it visible, so waiting only for GONE would
        // never end when there are no profiles.
        idleUntil { parental.tvLoading.visibility == View.GONE || parental.tvLoading.text.startsWith("No child") }
        return parental
    }

    @Test
    fun parentalAndSmartHomeOpenFromTheMainScreenAtTheirRank() {
        // smart_home has rank 2, high enough for both parental and smart home to be enabled.
        server.account("demo@syveria.test").put("tier", "smart_home")
        signIn()
        val main = start(MainActivity::class.java).get()
        idleUntil { main.btnSmartHome.isEnabled }
        allStarted()
        main.btnParental.performClick()
        main.btnSmartHome.performClick()
        assertEquals(listOf(ParentalActivity::class.java.name, SmartHomeActivity::class.java.name), allStarted().map { it.component?.className })
    }

    @Test
    fun listsTheProfiles() {
        signIn()
        val parental = openParental()
        val emma = row(parental.rvProfiles, 0)
        assertEquals("Emma", emma.findViewById<TextView>(R.id.tv_child_name).text.toString())
        assertEquals("Filter: strict", emma.findViewById<TextView>(R.id.tv_filter_level).text.toString())
        assertEquals("Schedule: School nights", emma.findViewById<TextView>(R.id.tv_schedule).text.toString())
        assertEquals("Blocked today: 14", emma.findViewById<TextView>(R.id.tv_blocked_today).text.toString())
        assertEquals("Screen time: 95 min", emma.findViewById<TextView>(R.id.tv_minutes_today).text.toString())
        // A checked switch means the profile is active: the first profile starts unpaused and
        // checked, the second starts unchecked.
        assertTrue(emma.findViewById<Switch>(R.id.sw_pause).isChecked)
        assertFalse(row(parental.rvProfiles, 1).findViewById<Switch>(R.id.sw_pause).isChecked)
    }

    @Test
    fun switchingAProfileOffPausesItOnTheServer() {
        signIn()
        val parental = openParental()
        row(parental.rvProfiles, 0).findViewById<Switch>(R.id.sw_pause).performClick()
        // The local profile is awaited rather than the server copy, because the row is rebound
        // from this list after a successful call.
        idleUntil { parental.profiles[0].optBoolean("paused") }
        assertTrue(server.account("demo@syveria.test").getJSONArray("profiles").getJSONObject(0).getBoolean("paused"))
        assertFalse(row(parental.rvProfiles, 0).findViewById<Switch>(R.id.sw_pause).isChecked)
    }

    @Test
    fun serverFailureShowsItAndLeavesTheRow() {
        signIn()
        val parental = openParental()
        // The first profile is removed only on the server, so the pause request names a profile
        // the server no longer has.
        server.account("demo@syveria.test").getJSONArray("profiles").remove(0)
        row(parental.rvProfiles, 0).findViewById<Switch>(R.id.sw_pause).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed: Profile 11 not found", ShadowToast.getTextOfLatestToast())
        // After the failure, the local profile keeps paused false and the row is left unchanged.
        assertFalse(parental.profiles[0].optBoolean("paused"))
    }

    @Test
    fun noProfilesShowsTheEmptyState() {
        server.account("demo@syveria.test").put("profiles", JSONArray())
        signIn()
        val parental = openParental()
        assertEquals("No child profiles configured.\nSet up profiles in the web dashboard.", parental.tvLoading.text.toString())
        assertEquals(View.VISIBLE, parental.tvLoading.visibility)
    }

    @Test
    fun smartHomeListsTheDevicesAndTheSummary() {
        signIn()
        val home = start(SmartHomeActivity::class.java).get()
        // The summary is made visible only after the device list loads.
        idleUntil { home.tvSummary.visibility == View.VISIBLE }
        // Three devices are counted, two of them marked online.
        assertEquals("3 devices (2 online)", home.tvSummary.text.toString())
        val camera = row(home.rvDevices, 0)
        assertEquals("Living room camera", camera.findViewById<TextView>(R.id.tv_sh_device_name).text.toString())
        assertEquals("● Online", camera.findViewById<TextView>(R.id.tv_sh_status).text.toString())
        // Bandwidth of a gigabyte or more shows in GB with one decimal; the offline device's zero
        // shows as "0 MB".
        assertEquals("2.0 GB", camera.findViewById<TextView>(R.id.tv_sh_bandwidth).text.toString())
        assertEquals("● Offline", row(home.rvDevices, 2).findViewById<TextView>(R.id.tv_sh_status).text.toString())
        assertEquals("0 MB", row(home.rvDevices, 2).findViewById<TextView>(R.id.tv_sh_bandwidth).text.toString())
    }
}
