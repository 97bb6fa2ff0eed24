/*
 * Fetches the server list on the IO dispatcher and turns each JSON entry into a ServerInfo, giving
 * every missing field a default. It then marks and orders the list before refreshing the recycler
 * view. The stored favorite_server_id drives both the favorite flags and the ordering. On failure
 * the existing list is kept and only the loading text shows the error.
 */
package app.vpn.tasks

import android.view.View
import model.ServerInfo
import com.SyveRia.vpn.ui.ServerPickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// ══════════════════════════════════════════════════════════
// loadServers
// Async: fetch server list and populate recycler view
// ══════════════════════════════════════════════════════════

suspend fun loadServers(activity: ServerPickerActivity) {
    val result = withContext(Dispatchers.IO) { FetchServerListTask(null).result<JSONObject>() }
    result
        .onSuccess { response ->
            val serversArray = response.optJSONArray("servers") ?: JSONArray()
            activity.servers.clear()
            for (i in 0 until serversArray.length()) {
                val srv = serversArray.getJSONObject(i)
                // Missing fields take defaults: status offline, max_peers 100 and config prefix
                // TVpn. When ip is absent, the address is read from ip_address.
                activity.servers.add(
                    ServerInfo(
                        id = srv.optInt("id"),
                        name = srv.optString("name", ""),
                        location = srv.optString("location", ""),
                        region = srv.optString("region", ""),
                        provider = srv.optString("provider", ""),
                        bandwidthType = srv.optString("bandwidth_type", ""),
                        configPrefix = srv.optString("config_prefix", "TVpn"),
                        status = srv.optString("status", "offline"),
                        loadPercent = srv.optInt("load_percent", 0),
                        currentPeers = srv.optInt("current_peers", 0),
                        maxPeers = srv.optInt("max_peers", 100),
                        isDedicated = srv.optBoolean("is_dedicated", false),
                        ip = srv.optString("ip", srv.optString("ip_address", ""))
                    )
                )
            }

            // Sort: favorite first, then online before offline, then by id
            val selectedId = activity.prefs.preferences.getInt("favorite_server_id", 0)
            // Every server's flag is rewritten, so a server marked earlier is cleared when the
            // favorite changes.
            activity.servers.forEach { it.favorite = it.id == selectedId }
            val statusAsc = Comparator<ServerInfo> { a, b ->
                val ao = if (a.status == "online") 0 else 1
                val bo = if (b.status == "online") 0 else 1
                ao - bo
            }
            val selectedFirst = compareBy<ServerInfo> { if (it.id == selectedId) 0 else 1 }
            // The favorite comes first, then status, with anything other than exactly online
            // counted as offline, then ascending id. With favorite 5 and servers 3 offline, 1
            // online and 5 offline, the order is 5, 1, 3.
            activity.servers.sortWith(selectedFirst.then(statusAsc.thenBy { it.id }))
            activity.recyclerView.adapter?.notifyDataSetChanged()
            activity.tvLoading.visibility = View.GONE
        }
        .onFailure { e ->
            activity.tvLoading.text = "Error: ${e.message}"
        }
}
