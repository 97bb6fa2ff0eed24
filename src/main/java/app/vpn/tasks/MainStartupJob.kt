package app.vpn.tasks

import com.SyveRia.vpn.ui.MainActivity
import kotlinx.coroutines.delay

/** Provisions the given server after a delay, then starts the VPN if a server config is present. */
suspend fun mainStartupJob(activity: MainActivity, serverIndex: Int) {
    delay(1000)
    activity.provisionServer(serverIndex)
    delay(500)
    
    // The VPN starts only when provisioning has set a non-null serverConfig. Otherwise the job
    // ends without feedback.
    if (activity.serverConfig != null) {
        activity.startVpn()
    }
}
