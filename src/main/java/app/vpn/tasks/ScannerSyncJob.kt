/*
 * Uploads the scanner's device list on the IO dispatcher and reports the outcome in the status
 * text, with the sync button disabled while the request runs.
 */
package app.vpn.tasks

import com.SyveRia.vpn.ui.ScannerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/** Uploads the scanned devices to the dashboard and reports the result. */
suspend fun scannerSyncJob(activity: ScannerActivity) {
    activity.tvStatus.text = "Syncing ${activity.devices.size} devices..."
    activity.btnSync.isEnabled = false
    
    val data = JSONArray()
    for (d in activity.devices) data.put(d)
    
    val result = withContext(Dispatchers.IO) { uploadDevicesJob(data) }
    
    result.onSuccess {
        // Without a synced field in the reply, the local count is shown, so 12 scanned devices
        // read as 12.
        val synced = it.optInt("synced", activity.devices.size)
        activity.tvStatus.text = "✅ $synced devices synced to dashboard"
    }.onFailure {
        activity.tvStatus.text = "Sync failed: ${it.message}"
    }
    
    activity.btnSync.isEnabled = true
}
