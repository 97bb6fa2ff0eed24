package com.SyveRia.vpn

import android.net.wifi.WifiManager
import android.widget.CheckBox
import android.widget.TextView
import com.SyveRia.vpn.ui.ScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The scan of the device's own network, ticking a device, and the sync. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest : TestSupport() {

    @Before
    fun deviceOnLoopback() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    private fun scanWithHostOpen(block: (ScannerActivity) -> Unit) {
        // The listener stays bound until block returns, so the port is open for both the scan and
        // the checks that follow.
        ServerSocket().use { listener ->
            listener.bind(InetSocketAddress("127.0.0.77", 8080))
            signIn()
            val scanner = start(ScannerActivity::class.java).get()
            // A sweep of a whole address range with port probes is slow, hence the 60 s limit.
            idleUntil(60_000) { scanner.tvStatus.text.startsWith("Found") }
            block(scanner)
        }
    }

    @Test
    fun scanListsTheHostWithItsOpenPortAndSyncsTheTickedOnes() = scanWithHostOpen { scanner ->
        val position = scanner.devices.indexOfFirst { it.getString("ip") == "127.0.0.77" }
        assertEquals("[8080]", scanner.devices[position].getJSONArray("open_ports").toString())
        val row = row(scanner.rvDevices, position)
        assertEquals("Ports: 8080", row.findViewById<TextView>(R.id.tv_scan_ports).text.toString())
        // Port 8080 open makes the device type Web.
        assertEquals("Web", row.findViewById<TextView>(R.id.tv_scan_type).text.toString())
        row.findViewById<CheckBox>(R.id.cb_select).performClick()
        assertTrue(position in scanner.selected)
        scanner.btnSync.performClick()
        idleUntil { scanner.btnSync.isEnabled && scanner.tvStatus.text.startsWith("✅") }
        // The count in the message is the size of the whole device list, not the number of ticked
        // devices.
        assertEquals("✅ ${scanner.devices.size} devices synced to dashboard", scanner.tvStatus.text.toString())
    }

    @Test
    fun syncFailureIsShownAndTheButtonComesBack() = scanWithHostOpen { scanner ->
        server.stop()
        scanner.btnSync.performClick()
        idleUntil { scanner.tvStatus.text.startsWith("Sync failed") }
        assertTrue(scanner.tvStatus.text.startsWith("Sync failed: Network error"))
        assertTrue(scanner.btnSync.isEnabled)
        server = apistandin.ApiServer.start()
    }
}
