/*
 * Fetches the device list on the IO dispatcher, replaces the account screen's list with it and
 * refreshes the whole adapter. On failure the existing list stays as it was.
 */
package app.vpn.tasks

import com.SyveRia.vpn.ui.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun loadDevices(activity: AccountActivity) {
    val result = withContext(Dispatchers.IO) {
        FetchDevicesTask(null).result<JSONObject>()
    }
    result.onSuccess { data ->
        val arr = data.optJSONArray("devices") ?: JSONArray()
        activity.devices.clear()
        for (i in 0 until arr.length()) {
            activity.devices.add(arr.getJSONObject(i))
        }
        activity.rvDevices.adapter?.notifyDataSetChanged()
    }
    result.onFailure { /* errors are ignored */ }
}
