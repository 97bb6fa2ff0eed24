/*
 * Tests the main screen: choosing a server on start, the dashboard, tier-gated features,
 * connecting and disconnecting through SyveRiaVpnService, the busy-server fallback, session expiry
 * and switching servers while connected. openMain keeps the ActivityController in a field so tests
 * can call pause() and resume() on the same activity, which makes it reload the account and the
 * saved server from prefs. Server choice is driven by writing last_server_id and last_server_name
 * into prefs with commit() before the screen starts or resumes. The service is never started by
 * Robolectric itself; the tests build it from the captured intent and send it the commands.
 */
package com.SyveRia.vpn

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import app.network.ApiClient
import com.SyveRia.vpn.service.SyveRiaVpnService
import com.SyveRia.vpn.ui.LoginActivity
import com.SyveRia.vpn.ui.MainActivity
import com.SyveRia.vpn.ui.ScannerActivity
import connection.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/** The main screen's start, connect and disconnect, tiers and features. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : TestSupport() {

    /**
     * Held so a test can cycle the same activity through pause and resume after changing the
     * server data or prefs.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun openMain(): MainActivity {
        controller = start(MainActivity::class.java)
        val main = controller.get()
        // Both are awaited because the status can read Ready before the remote config has arrived,
        // and the feature and info tests need that config.
        idleUntil { main.tvStatus.text == "Ready" && main.remoteConfig != null }
        return main
    }

    /**
     * For a dialog without a message view, the safe call gives null, and toString() turns that
     * into the string "null" instead of throwing.
     */
    private fun shownMessages() = ShadowDialog.getShownDialogs().map {
        it.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString()
    }

    @Test
    fun startAutoSelectsAServerFillsTheDashboardAndOffersTheUpdate() {
        signIn()
        val main = openMain()
        assertEquals("Paris 1", main.tvServerName.text.toString())
        // Automatic selection also stores the chosen server id, here 1.
        assertEquals(1, prefs.getInt("last_server_id", 0))
        idleUntil { main.tvDashDevices.text.isNotEmpty() }
        assertEquals("Plan: STARTER", main.tvDashTier.text.toString())
        assertEquals("Devices: 2 of 5", main.tvDashDevices.text.toString())
        assertEquals("Expires: 2027-12-31", main.tvDashExpiry.text.toString())
        // The dashboard shows raw megabytes (1536 MB), while the account screen shows the same
        // amount as 1.5 GB.
        assertEquals("Bandwidth: 1536 MB", main.tvDashBandwidth.text.toString())
        assertTrue(shownMessages().contains("A new version of Acme Shield is available. Update now?"))
        // The default starter tier has rank 0, so all four gated features stay disabled and the
        // upgrade banner shows.
        assertFalse(main.btnScanner.isEnabled || main.btnParental.isEnabled || main.btnSmartHome.isEnabled || main.btnCamera.isEnabled)
        assertEquals(View.VISIBLE, main.tvUpgradeBanner.visibility)
    }

    @Test
    fun startRestoresTheLastServer() {
        signIn()
        // commit() writes synchronously, so the values are in place before the activity reads them
        // on start.
        prefs.edit().putInt("last_server_id", 2).putString("last_server_name", "Berlin 1").commit()
        val main = openMain()
        assertEquals("Berlin 1", main.tvServerName.text.toString())
        assertTrue(main.serverConfig!!.contains("Endpoint = 127.0.0.2:51820"))
    }

    @Test
    fun connectAsksForOnboardingOnceThenConnectsThroughTheServiceAndDisconnects() {
        signIn()
        val main = openMain()
        main.btnConnect.performClick()
        // Accepting onboarding is what sets onboarding_complete. The first connect attempt also
        // starts the system consent activity, whose intent has no action.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { prefs.getBoolean("onboarding_complete", false) }
        // Android asks for the VPN consent; once it is given, the next tap connects without asking again.
        assertTrue(allStarted().any { it.action == null })
        // A null prepare result means consent is already granted, so the next tap goes straight to
        // the service.
        ShadowVpnService.setPrepareResult(null)
        main.btnConnect.performClick()
        val connect = shadowOf(app).nextStartedService
        assertEquals("com.SyveRia.vpn.CONNECT", connect.action)
        // The service is built from the captured CONNECT intent and sent one start command,
        // because a started service does not run by itself under Robolectric.
        val service = Robolectric.buildService(SyveRiaVpnService::class.java, connect).create().startCommand(0, 1).get()
        // Waiting for both the sent-bytes counter and a latency reading means traffic stats and
        // the ping have each reported at least once.
        idleUntil { main.tvDataSent.text != "↑ 0 B" && main.tvLatency.text.endsWith("ms") }
        assertEquals("PROTECTED ✓", main.btnConnect.text.toString())
        assertEquals("IP: " + SyveRiaVpnService.assignedAddress, main.tvVpnIp.text.toString())
        assertTrue(SyveRiaVpnService.assignedAddress.startsWith("10.66.66."))
        // Only a few seconds pass, so the timer must read between 00:00:00 and 00:00:09.
        assertTrue(main.tvTimer.text.matches(Regex("00:00:0\\d")))

        ShadowDialog.reset()
        main.btnConnect.performClick()
        val disconnect = shadowOf(app).nextStartedService
        assertEquals("com.SyveRia.vpn.DISCONNECT", disconnect.action)
        // The DISCONNECT intent goes to the same service instance that connected, with a new start
        // id.
        service.onStartCommand(disconnect, 0, 2)
        idleUntil { main.btnConnect.text == "PROTECT ME" }
        assertEquals("You are NOT protected", main.tvStatus.text.toString())
        assertEquals("00:00:00", main.tvTimer.text.toString())
    }

    @Test
    fun featuresBelowTheirRankAskForTheUpgradeAndOpenNothing() {
        signIn()
        val main = openMain()
        // Drains earlier launches, so the isEmpty check below proves that none of the locked
        // buttons opened anything.
        allStarted()
        for ((button, message) in listOf(
            main.btnScanner to "Network Scanner requires the Dedicated (\$9.99/mo) plan.",
            main.btnParental to "Parental Controls requires the Dedicated (\$9.99/mo) plan.",
            main.btnSmartHome to "Smart Home requires the Smart Home (\$14.99/mo) plan.",
            main.btnCamera to "Cameras requires the Smart Home (\$14.99/mo) plan.")) {
            button.performClick()
            // Each locked feature shows its required plan and price, a blank line, and the same
            // upgrade prompt.
            assertEquals("$message\n\nUpgrade now to unlock this feature.", dialogText())
        }
        assertTrue(allStarted().isEmpty())
        main.tvUpgradeBanner.performClick()
        assertTrue(dialogText().startsWith("Upgrade requires the Dedicated plan."))
    }

    @Test
    fun raisedTierEnablesFeaturesByRank() {
        // With dedicated (rank 1), scanner and parental unlock, but smart home and camera need
        // rank 2 and stay disabled.
        server.account("demo@syveria.test").put("tier", "dedicated")
        signIn()
        val main = openMain()
        assertTrue(main.btnScanner.isEnabled && main.btnParental.isEnabled)
        assertFalse(main.btnSmartHome.isEnabled || main.btnCamera.isEnabled)
        assertEquals(View.GONE, main.tvUpgradeBanner.visibility)
        allStarted()
        main.btnScanner.performClick()
        assertEquals(ScannerActivity::class.java.name, nextStarted().component?.className)

        server.account("demo@syveria.test").put("tier", "smart_home")
        // Pause and resume make the screen fetch the account again, which picks up the raised
        // smart_home tier.
        controller.pause().resume()
        idleUntil { main.btnCamera.isEnabled }
        allStarted()
        main.btnCamera.performClick()
        // Camera and network tools open web pages through a data URI instead of an activity class.
        assertEquals("https://vpn-portal.example/dashboard/cameras", nextStarted().dataString)
        main.findViewById<View>(R.id.btn_network_tools).performClick()
        assertEquals("https://portal.example/dashboard/network-tools", nextStarted().dataString)
    }

    @Test
    fun tierRankKnowsTheTiersAndVipOverridesVisibility() {
        signIn()
        val main = openMain()
        // Matching ignores case: starter and Basic give 0, dedicated 1, SMART_HOME 2, business 3,
        // super_admin 99, and the unknown "pro" falls back to 0.
        assertEquals(listOf(0, 0, 1, 2, 3, 99, 0), listOf("starter", "Basic", "dedicated", "SMART_HOME", "business", "super_admin", "pro").map(main::tierRank))
        // VIP unlocks even the rank-2 camera while the stored tier stays starter, so the flag
        // changes what is enabled without changing the saved tier.
        server.account("demo@syveria.test").put("is_vip", true)
        controller.pause().resume()
        idleUntil { main.btnCamera.isEnabled }
        assertEquals("starter", prefs.getString("user_tier", null))
    }

    @Test
    fun infoDialogsShowTheDescriptionsFromTheConfig() {
        signIn()
        val main = openMain()
        main.findViewById<View>(R.id.btn_info_camera).performClick()
        assertEquals("View your cameras securely.\n\n📋 Requires: Smart Home (\$14.99/mo)", dialogText())
        // With no remote config, the info buttons show a fixed fallback instead of a description.
        main.remoteConfig = null
        main.findViewById<View>(R.id.btn_info_scanner).performClick()
        assertEquals("Feature information unavailable. Please check your connection.", dialogText())
    }

    @Test
    fun busyServerShowsTheFallbackDialog() {
        signIn()
        // The server answers as busy for server 4, so provisioning fails, no config is kept and
        // the fallback dialog appears.
        prefs.edit().putInt("last_server_id", 4).putString("last_server_name", "Madrid 1").commit()
        val main = start(MainActivity::class.java).get()
        idleUntil { main.tvStatus.text == "Server busy — try another location" }
        assertTrue(shownMessages().any { it.startsWith("Could not reach this server right now.") })
        assertEquals(null, main.serverConfig)
    }

    @Test
    fun expiredSessionWipesPrefsAndOpensSignIn() {
        // The token is set in both prefs and ApiClient, so the first authenticated call uses the
        // expired one and gets rejected.
        prefs.edit().putString("auth_token", "expired").putInt("last_server_id", 1).putString("last_server_name", "Paris 1").commit()
        ApiClient.authToken = "expired"
        val main = start(MainActivity::class.java).get()
        idleUntil { main.isFinishing }
        assertEquals("Session expired. Please sign in again.", ShadowToast.getTextOfLatestToast())
        // Every saved pref is wiped, including the stored server, before the sign-in screen opens.
        assertTrue(prefs.all.isEmpty())
        assertTrue(allStarted().any { it.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun pickingAnotherServerWhileConnectedSwitchesToIt() {
        signIn()
        val main = openMain()
        // A connected state plus a different saved server makes resume treat it as a switch: it
        // disconnects first, then provisions server 2 and connects with its config.
        SyveRiaVpnService.state = ConnectionState.CONNECTED
        prefs.edit().putInt("last_server_id", 2).putString("last_server_name", "Berlin 1").commit()
        controller.pause().resume()
        assertEquals("Switching server...", main.tvStatus.text.toString())
        assertEquals("com.SyveRia.vpn.DISCONNECT", shadowOf(app).nextStartedService.action)
        // Waiting for the next queued service intent ensures the CONNECT has been sent after
        // provisioning finished.
        idleUntil { main.currentServerId == 2 && shadowOf(app).peekNextStartedService() != null }
        val connect: Intent = shadowOf(app).nextStartedService
        assertEquals("com.SyveRia.vpn.CONNECT", connect.action)
        assertTrue(connect.getStringExtra("wg_config")!!.contains("127.0.0.2"))
    }
}
