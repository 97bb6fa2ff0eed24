package app.vpn.tasks

import com.SyveRia.vpn.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fills the main screen's four dashboard lines from the account; a failure leaves them as they are. */
suspend fun FetchAccountInfo(activity: MainActivity) {
    val result = withContext(Dispatchers.IO) { LoadAccountJob() }
    result.onSuccess { data ->
        activity.tvDashTier.text = "Plan: ${data.optString("tier", "starter").uppercase()}"
        activity.tvDashDevices.text = "Devices: ${data.optInt("device_count", 0)} of ${data.optInt("device_limit", 5)}"
        val expiry = data.optString("expiry_date", "")
        activity.tvDashExpiry.text = if (expiry.isNotEmpty()) "Expires: $expiry" else "No expiry"
        activity.tvDashBandwidth.text = "Bandwidth: ${data.optLong("bandwidth_used_mb", 0)} MB"
    }
}
