/*
 * Requests a configuration for one server on the IO dispatcher and updates the main screen from
 * the answer. A response flagged "fallback" clears the config and offers a dialog to retry the
 * same server or open the server picker. Otherwise the config, its prefix and the server id are
 * written to preferences and the screen is marked ready. A 401 failure wipes all preferences,
 * drops the API token and returns to sign-in. Other failures clear the config and show the error
 * message.
 */
package app.vpn.tasks

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.network.ApiClient
import app.network.ApiException
import com.SyveRia.vpn.ui.LoginActivity
import com.SyveRia.vpn.ui.MainActivity
import com.SyveRia.vpn.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun connectServer(activity: MainActivity, serverId: Int) {
    activity.tvStatus.text = "Setting up your connection..."

    val result = withContext(Dispatchers.IO) {
        FetchServers.provisionServerJob(serverId)
    }

    result.onSuccess { data ->
        if (data.optBoolean("fallback", false)) {
            AppLogger.error("SERVER", "Provision returned fallback config — server unreachable")
            activity.tvStatus.text = "Server busy — try another location"
            activity.tvServerInfo.text = "Could not reach this server right now"
            activity.serverConfig = null
            AlertDialog.Builder(activity).apply {
                setTitle("Server Temporarily Unavailable")
                setMessage("Could not reach this server right now.\n\nPlease wait a moment and try again, or switch to a different location.")
                setPositiveButton("Try Again") { _, _ ->
                    activity.provisionServer(serverId)
                }
                setNegativeButton("Change Location") { _, _ ->
                    activity.startActivityForResult(
                        Intent(activity, com.SyveRia.vpn.ui.ServerPickerActivity::class.java),
                        3
                    )
                }
                show()
            }
        } else {
            // A missing "wg_config" is stored as an empty string, not as null.
            activity.serverConfig = data.optString("wg_config", "")
            val configPrefix = data.optString("config_prefix", "TVpn")
            // These keys are overwritten on each successful provisioning, replacing the previous
            // server's values.
            activity.prefs.preferences.edit().putString("last_wg_config", activity.serverConfig).apply()
            activity.prefs.preferences.edit().putString("last_config_prefix", configPrefix).apply()
            activity.prefs.preferences.edit().putInt("last_server_id", serverId).apply()
            activity.currentServerId = serverId
            activity.prefs.saveServerName(data.optString("server_name", ""))
            // The name is read back from "last_server_name", so this label relies on
            // saveServerName writing to that key.
            activity.tvServerName.text = activity.prefs.preferences.getString("last_server_name", null)
            activity.tvServerInfo.text = "Tap to protect your internet"
            activity.tvStatus.text = "Ready"
        }
    }

    result.onFailure { e ->
        when {
            e is ApiException && e.status == 401 -> {
                Toast.makeText(activity, "Session expired. Please sign in again.", Toast.LENGTH_LONG).show()
                // Clearing everything removes saved configs and server data as well as the
                // session. finish() then removes this screen so Back does not return to it.
                activity.prefs.preferences.edit().clear().apply()
                ApiClient.authToken = null
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
            else -> {
                activity.tvStatus.text = "Could not connect — try again"
                activity.tvServerInfo.text = e.message ?: "Connection setup failed"
                activity.serverConfig = null
            }
        }
    }
}
