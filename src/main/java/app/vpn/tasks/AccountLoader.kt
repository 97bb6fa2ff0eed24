/*
 * Fetches account data on the IO dispatcher and fills the account screen's text views from it,
 * using a default for each missing field. On success every view listed here is rewritten from the
 * JSON object. On failure only the name and status views change. The view updates run after
 * withContext returns to the caller's dispatcher, so the caller must be on one that can touch
 * views.
 */
package app.vpn.tasks

import com.SyveRia.vpn.ui.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAccount(activity: AccountActivity) {
    val result = withContext(Dispatchers.IO) {
        LoadAccountJob()
    }
    result.onSuccess { data ->
        val name = data.optString("name", data.optString("email", ""))
        val tier = data.optString("tier", "basic")
        val status = data.optString("status", "active")
        val expiry = data.optString("expiry_date", "")
        val devices = data.optInt("device_count", 0)
        val maxDev = data.optInt("device_limit", 5)
        val bw = data.optLong("bandwidth_used_mb", 0)
        val nextPayment = data.optString("next_payment_date", "")
        val paymentAmt = data.optString("next_payment_amount", "")

        activity.tvUserName.text = name
        activity.tvTier.text = tier.uppercase()
        activity.tvStatus.text = "Status: $status"
        // Only the exact status "active" gets the first color; any other value, including the
        // default, gets the second.
        activity.tvStatus.setTextColor(if (status == "active") 0xFF10B981.toInt() else 0xFFF59E0B.toInt())
        activity.tvExpiry.text = if (expiry.isNotEmpty()) "Expires: $expiry" else ""
        activity.tvDevices.text = "Devices: $devices of $maxDev"
        // Below 1024 MB the raw count is shown; from 1024 up it is divided by 1024 with one
        // decimal, so 1536 becomes "1.5 GB".
        activity.tvBandwidth.text = "Bandwidth: ${if (bw < 1024) "$bw MB" else "%.1f GB".format(bw / 1024.0)} this month"
        // Whether the billing line is shown depends only on the date being present; without a date
        // the fixed placeholder is shown.
        activity.tvBilling.text = if (nextPayment.isNotEmpty()) "Next payment: $paymentAmt on $nextPayment" else "No billing info"
    }
    result.onFailure { e ->
        activity.tvUserName.text = activity.prefs.preferences.getString("user_email", null) ?: "Error"
        activity.tvStatus.text = "Could not load: ${e.message}"
    }
}
