/*
 * Covers the My IP and speed test screens. IP lookups are steered by a comma-separated list of
 * endpoints passed through a system property before the activity starts. Pointing some endpoints
 * at server paths that return JSON without an address field tests skipping and total failure. The
 * speed test runs real transfers against the default host, or against a port that refuses
 * connections, and each case checks that the start button is enabled again afterwards.
 */
package com.SyveRia.vpn

import android.view.View
import com.SyveRia.vpn.service.SyveRiaVpnService
import com.SyveRia.vpn.ui.IpActivity
import com.SyveRia.vpn.ui.MainActivity
import com.SyveRia.vpn.ui.SpeedTestActivity
import connection.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My IP and the speed test, against the stand-in's lookup and speed-test paths. */
@RunWith(RobolectricTestRunner::class)
class IpAndSpeedTest : TestSupport() {

    private fun lookup(vararg endpoints: String): IpActivity {
        // The property must be set before start(), since the activity reads the endpoint list when
        // it begins its lookup.
        System.setProperty("syveria.ip.endpoints", endpoints.joinToString(","))
        val activity = start(IpActivity::class.java).get()
        // The placeholder is replaced either by an address or by the failure text, so this wait
        // ends in both outcomes.
        idleUntil { activity.tvIpAddress.text != "Detecting…" }
        return activity
    }

    @Test
    fun myIpAndSpeedTestOpenFromTheMainScreen() {
        signIn()
        val main = start(MainActivity::class.java).get()
        allStarted()
        main.findViewById<View>(R.id.btn_my_ip).performClick()
        main.findViewById<View>(R.id.btn_speed_test).performClick()
        assertEquals(listOf(IpActivity::class.java.name, SpeedTestActivity::class.java.name), allStarted().map { it.component?.className })
    }

    @Test
    fun showsTheAddressThePlaceAndTheMap() {
        val activity = lookup(server.baseUrl() + "/ip")
        assertEquals("127.0.0.1", activity.tvIpAddress.text.toString())
        assertEquals("Loopback City, Local, Testland", activity.tvLocation.text.toString())
        // The service state is left unset here, so the screen reports the device as unprotected.
        assertEquals("⚠️ Not Protected", activity.tvProtected.text.toString())
        // The map is loaded as inline HTML, so the shadow's last loaded data is searched for the
        // setView call built from the lookup's coordinates and zoom 10.
        assertTrue(shadowOf(activity.webMap).lastLoadDataWithBaseURL.data.contains("setView([48.8566,2.3522],10)"))
    }

    @Test
    fun connectedShowsProtected() {
        // Setting the shared service state before the lookup is what turns the protection line to
        // protected.
        SyveRiaVpnService.state = ConnectionState.CONNECTED
        assertEquals("🛡️ Protected", lookup(server.baseUrl() + "/ip").tvProtected.text.toString())
    }

    @Test
    fun answerWithoutAnIpIsSkippedAndAllFailingSaysSo() {
        // The version path answers without an IP, so the lookup moves on to the second endpoint.
        // In the next call both endpoints lack one, so every lookup fails.
        assertEquals("127.0.0.1", lookup(server.baseUrl() + "/api/app/version", server.baseUrl() + "/ip").tvIpAddress.text.toString())
        val failed = lookup(server.baseUrl() + "/api/app/version", server.baseUrl() + "/api/app/account")
        assertEquals("Unable to detect IP", failed.tvIpAddress.text.toString())
        assertEquals("All lookup services failed", failed.tvLocation.text.toString())
    }

    @Test
    fun speedTestMeasuresRealTransfersAndGivesTheButtonBack() {
        val activity = start(SpeedTestActivity::class.java).get()
        activity.btnStart.performClick()
        assertFalse(activity.btnStart.isEnabled)
        assertEquals(View.VISIBLE, activity.progressBar.visibility)
        // The timeout is raised to 30 s because real transfers run here.
        idleUntil(30_000) { activity.btnStart.isEnabled }
        assertEquals("Test complete", activity.tvStatus.text.toString())
        assertTrue(activity.tvLatency.text.matches(Regex("\\d+ms")))
        assertTrue(activity.tvJitter.text.matches(Regex("\\d+ms")))
        for (speed in listOf(activity.tvDownloadSpeed.text, activity.tvUploadSpeed.text)) {
            // The decimal separator may be a dot or a comma depending on locale, and a reading
            // starting with "0.0" is rejected so that a transfer actually had to happen.
            assertTrue(speed.toString(), speed.matches(Regex("\\d+[.,]\\d Mbps")) && !speed.startsWith("0.0"))
        }
        assertEquals(View.GONE, activity.progressBar.visibility)
    }

    @Test
    fun unreachableSpeedTestHostSaysTheTestFailedAndGivesTheButtonBack() {
        // Binding port 0 picks a free port and use{} closes it again, so a connection to that port
        // is refused.
        System.setProperty("syveria.speedtest.url", "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort })
        val activity = start(SpeedTestActivity::class.java).get()
        activity.btnStart.performClick()
        idleUntil { activity.btnStart.isEnabled }
        assertEquals("Test failed: Connection refused", activity.tvStatus.text.toString())
        assertEquals(View.GONE, activity.progressBar.visibility)
    }
}
