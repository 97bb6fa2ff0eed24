/*
 * Starts SyveRiaVpnService with an intent carrying a WireGuard config and a tunnel name. It then
 * checks the static state, the status listener, the backend's tunnel state, the notification and
 * the prefs the service leaves. TestSupport resets the static fields before each test, and the
 * reconnect counting relies on that. BootReceiver gets a boot broadcast directly and is judged by
 * the service start it queues.
 */
package com.SyveRia.vpn

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.SyveRia.vpn.receiver.BootReceiver
import com.SyveRia.vpn.service.SyveRiaVpnService
import com.wireguard.android.backend.Tunnel
import com.wireguard.crypto.KeyPair
import connection.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The service: connect, disconnect, a broken config, the kill switch, and boot. */
@RunWith(RobolectricTestRunner::class)
class VpnServiceTest : TestSupport() {

    private val config = "[Interface]\nPrivateKey = ${KeyPair().privateKey.toBase64()}\nAddress = 10.66.66.7/32\n\n" +
        "[Peer]\nPublicKey = ${KeyPair().publicKey.toBase64()}\nAllowedIPs = 0.0.0.0/0\nEndpoint = 127.0.0.1:51820\n"

    /**
     * create() then startCommand(0, 1) runs onCreate and onStartCommand with start id 1, and get()
     * returns the service for inspection. A null or broken wgConfig tests the failure paths.
     */
    private fun send(action: String, wgConfig: String? = config) =
        Robolectric.buildService(SyveRiaVpnService::class.java,
            Intent(action).putExtra("wg_config", wgConfig).putExtra("tunnel_name", "TVpn")).create().startCommand(0, 1).get()

    @Test
    fun connectBringsTheTunnelUpAndPostsTheNotification() {
        val heard = mutableListOf<Any?>()
        SyveRiaVpnService.statusListener = { heard.add(it) }
        val service = send("com.SyveRia.vpn.CONNECT")
        // Both states are heard without idling, so the connect completes inside onStartCommand.
        assertEquals(listOf(ConnectionState.CONNECTING, ConnectionState.CONNECTED), heard)
        assertEquals("10.66.66.7", SyveRiaVpnService.assignedAddress)
        assertEquals(Tunnel.State.UP, service.backend.getState(service.tunnel))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertEquals("Disconnect", notification.actions.single().title)
        assertEquals("Connected to TVpn", prefs.getString("last_event", null))
        SyveRiaVpnService.statusListener = null
    }

    @Test
    fun disconnectTakesTheTunnelDown() {
        val service = send("com.SyveRia.vpn.CONNECT")
        // Kept first because the service drops its tunnel reference on disconnect, as the null
        // check below shows.
        val tunnel = service.tunnel
        service.onStartCommand(Intent("com.SyveRia.vpn.DISCONNECT"), 0, 2)
        assertEquals(ConnectionState.DISCONNECTED, SyveRiaVpnService.state)
        assertEquals(Tunnel.State.DOWN, service.backend.getState(tunnel))
        assertNull(service.tunnel)
        assertEquals("Disconnected", prefs.getString("last_event", null))
    }

    @Test
    fun brokenConfigEndsInError() {
        send("com.SyveRia.vpn.CONNECT", "[Interface]\nPrivateKey = not-a-key\n")
        assertEquals(ConnectionState.ERROR, SyveRiaVpnService.state)
    }

    @Test
    fun revokeWithKillSwitchReconnectsAtMostFiveTimes() {
        val service = send("com.SyveRia.vpn.CONNECT")
        service.onRevoke()
        // No kill_switch pref is stored here, yet a reconnect is expected, as with the switch on.
        assertEquals(ConnectionState.CONNECTING, SyveRiaVpnService.state)
        // The retry is posted with a delay, and three seconds of looper time must let it start
        // CONNECT again with the same config.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val retry = shadowOf(app).nextStartedService
        assertEquals("com.SyveRia.vpn.CONNECT", retry.action)
        assertEquals(config, retry.getStringExtra("wg_config"))

        // The count starts at 0 each test; at 5 the limit is reached, so a revoke ends in ERROR
        // instead of retrying.
        SyveRiaVpnService.reconnectAttempts = 5
        service.onRevoke()
        assertEquals(ConnectionState.ERROR, SyveRiaVpnService.state)

        prefs.edit().putBoolean("kill_switch", false).commit()
        service.onRevoke()
        assertEquals(ConnectionState.DISCONNECTED, SyveRiaVpnService.state)
    }

    @Test
    fun bootConnectsOnlyWithTheSwitchOnAndASavedConfig() {
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        // Config and name saved but auto_connect_boot unset, so nothing starts.
        prefs.edit().putString("last_wg_config", config).putString("last_config_prefix", "TVpn").commit()
        BootReceiver().onReceive(app, boot)
        assertNull(shadowOf(app).nextStartedService)

        // Switch on but the config is a single space, which counts as no config.
        prefs.edit().putBoolean("auto_connect_boot", true).putString("last_wg_config", " ").commit()
        BootReceiver().onReceive(app, boot)
        assertNull(shadowOf(app).nextStartedService)

        prefs.edit().putString("last_wg_config", config).commit()
        BootReceiver().onReceive(app, boot)
        // nextStartedService pops the queue, so the earlier nulls show those broadcasts queued
        // nothing.
        val started = shadowOf(app).nextStartedService
        assertEquals("com.SyveRia.vpn.CONNECT", started.action)
        assertEquals(config, started.getStringExtra("wg_config"))
        assertEquals("TVpn", started.getStringExtra("tunnel_name"))
    }
}
