package app.vpn.tasks

import com.SyveRia.vpn.ui.MainActivity
import com.wireguard.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress

/** Shows the round trip to the connected server, the endpoint of the config's first peer. */
suspend fun MeasureLatency(activity: MainActivity) {
    val config = activity.serverConfig ?: return
    val ms = withContext(Dispatchers.IO) {
        try {
            val host = Config.parse(config.byteInputStream()).peers.first().endpoint.get().host
            val start = System.currentTimeMillis()
            if (InetAddress.getByName(host).isReachable(2000)) System.currentTimeMillis() - start else -1L
        } catch (e: Exception) {
            -1L
        }
    }
    activity.tvLatency.text = if (ms >= 0) "⚡ ${ms}ms" else "⚡ unreachable"
}
