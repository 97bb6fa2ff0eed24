/*
 * Requests the user's VPN config off the main thread. When the response reports a config, it
 * stores the config, server id, name and prefix in preferences and shows the server as ready. Any
 * other outcome launches autoSelectServer as a separate coroutine on the activity's scope. Those
 * outcomes are a thrown request, a failed result, has_config false, or an exception while applying
 * the response.
 */
package app.vpn.tasks

import com.SyveRia.vpn.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ══════════════════════════════════════════════════════════
// loadVpnConfig
// Fetch the VPN config; if none is available or anything
// fails, launch AutoServerSelector on the activity's scope
// ══════════════════════════════════════════════════════════

suspend fun loadVpnConfig(activity: MainActivity) {
    val result = try {
        withContext(Dispatchers.IO) { VpnConfigRequest() }
    } catch (e: Exception) {
        activity.scope.launch { autoSelectServer(activity) }
        // Returning right after the launch skips the result handling below, and this function ends
        // without waiting for autoSelectServer.
        return
    }
    // This catches exceptions thrown inside the success handler, such as from the preference or
    // view writes; any writes made before the throw stay in place.
    try {
        result
            .onSuccess { json ->
                if (json.optBoolean("has_config", false)) {
                    activity.serverConfig = json.optString("wg_config", "")
                    val serverName = json.optString("server_name", "")
                    val serverId = json.optInt("server_id", 0)
                    activity.prefs.preferences.edit().putString("last_wg_config", activity.serverConfig).apply()
                    activity.prefs.preferences.edit().putInt("last_server_id", serverId).apply()
                    activity.prefs.saveServerName(serverName)
                    val configPrefix = json.optString("config_prefix", "TVpn")
                    activity.prefs.preferences.edit().putString("last_config_prefix", configPrefix).apply()
                    activity.currentServerId = serverId
                    activity.tvServerName.text = serverName
                    activity.tvServerInfo.text = "Tap to protect your internet"
                    activity.tvStatus.text = "Ready"
                } else {
                    activity.scope.launch { autoSelectServer(activity) }
                }
            }
            .onFailure {
                activity.scope.launch { autoSelectServer(activity) }
            }
    } catch (e: Exception) {
        activity.scope.launch { autoSelectServer(activity) }
    }
}
