/*
 * Picks the first fetched server whose status is "online" or "active", shows and saves its name,
 * and starts provisioning it by id. When the fetch fails or throws, the location chooser opens
 * instead.
 */
package app.vpn.tasks

import com.SyveRia.vpn.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun autoSelectServer(activity: MainActivity) {
    try {
        val result = withContext(Dispatchers.IO) { FetchServersTask(null).result<JSONObject>() }
        if (result.isSuccess) {
            val array = result.getOrThrow().optJSONArray("servers")
            // The scan stops at the first match, and a missing "servers" array yields null.
            val firstOnline = array?.let { arr ->
                (0 until arr.length()).firstNotNullOfOrNull { i ->
                    arr.getJSONObject(i).takeIf { it.optString("status") in listOf("online", "active") }
                }
            }
            if (firstOnline != null) {
                val name = firstOnline.optString("name", "Server")
                activity.tvServerName.text = name
                activity.tvServerInfo.text = "Auto-selected for you"
                activity.prefs.saveServerName(name)
                activity.provisionServer(firstOnline.optInt("id"))
                return
            }
        }
        // A successful fetch with no usable server reaches this line with isFailure false, so
        // nothing further happens.
        if (result.isFailure) activity.showChooseLocation()
    } catch (e: Exception) {
        activity.showChooseLocation()
    }
}
