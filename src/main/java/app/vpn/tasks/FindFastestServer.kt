package app.vpn.tasks

import android.widget.Toast
import model.ServerInfo
import com.SyveRia.vpn.ui.ServerPickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun findFastestServer(activity: ServerPickerActivity) {
    var bestServer: ServerInfo? = null
    var bestPing = Long.MAX_VALUE

    // Servers are measured one at a time, so total time grows with the list.
    for (srv in activity.servers) {
        if (srv.isOnline()) {
            val ping = withContext(Dispatchers.IO) {
                PingServerTask(activity, srv, null).invokeSuspend(Unit) as Long
            }
            // An unreachable server (-1) does not count; an answer under 1 ms counts as 0. On a tie
            // the earlier server wins. If no server qualifies, nothing is selected and no message is
            // shown.
            if (ping in 0 until bestPing) {
                bestPing = ping
                bestServer = srv
            }
        }
    }
    bestServer?.let { server ->
        Toast.makeText(activity, "Best: ${server.name} (${bestPing}ms)", Toast.LENGTH_SHORT).show()
        ServerPickerActivity.selectServer(activity, server)
    }
}
