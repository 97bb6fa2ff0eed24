package reconnect

import android.content.Intent
import com.SyveRia.vpn.service.SyveRiaVpnService

/** Posted by the service's kill switch: sends the last config to the service again as a CONNECT. */
class ReconnectTask(
    private val config: String,
    private val tunnelName: String,
    private val service: SyveRiaVpnService,
    private val attemptKind: Int
) : Runnable {

    override fun run() {
        service.startService(
            Intent(service, SyveRiaVpnService::class.java)
                .setAction("com.SyveRia.vpn.CONNECT")
                .putExtra("wg_config", config)
                .putExtra("tunnel_name", tunnelName)
        )
    }
}
