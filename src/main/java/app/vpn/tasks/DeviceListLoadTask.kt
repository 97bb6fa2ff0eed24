/*
 * Fetches the smart-home device list on the IO dispatcher, then on the calling context replaces
 * the activity's device list, refreshes its adapter and shows a total and online count; on failure
 * the loading label shows the error instead.
 */
package app.vpn.tasks

import com.SyveRia.vpn.ui.SmartHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

class DeviceListLoadTask(private val activity: SmartHomeActivity) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            SmartHomeRequest()
        }
        result
            .onSuccess { r ->
                val list = r.optJSONArray("devices") ?: JSONArray()
                // A response without a "devices" array counts as empty, so the list is still
                // cleared and the summary reads "0 devices (0 online)".
                activity.devices.clear()
                for (i in 0 until list.length()) {
                    activity.devices.add(list.getJSONObject(i))
                }
                activity.rvDevices.adapter?.notifyDataSetChanged()
                activity.tvLoading.visibility = android.view.View.GONE
                // A device with no "status" field counts as not online; for example, three devices
                // with one "online" give "3 devices (1 online)".
                val onlineCount = activity.devices.count { it.optString("status") == "online" }
                activity.tvSummary.text = "${activity.devices.size} devices (${onlineCount} online)"
                activity.tvSummary.visibility = android.view.View.VISIBLE
            }
            .onFailure { e ->
                activity.tvLoading.text = "Error: ${e.message}"
            }
    }
}
