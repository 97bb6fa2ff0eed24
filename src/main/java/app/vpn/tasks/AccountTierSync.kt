/*
 * Fetches the remote config on the IO dispatcher and stores the whole response on the activity. It
 * then saves the account tier when it differs from the stored one and applies tier-based
 * visibility, with the VIP flag taking precedence over the tier.
 */
package app.vpn.tasks

import com.SyveRia.vpn.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun syncAccountTier(activity: MainActivity) {
    val result = withContext(Dispatchers.IO) {
        FetchConfigTask(null).result<JSONObject>()
    }
    result.onSuccess { configResp ->
        activity.remoteConfig = configResp
        // Without an "account" object the config is still stored, but the tier and visibility stay
        // unchanged.
        val acct = configResp.optJSONObject("account") ?: return@onSuccess
        val tier = acct.optString("tier", "starter")
        val isVip = acct.optBoolean("is_vip", false)

        if (tier != activity.prefs.preferences.getString("user_tier", null)) {
            activity.prefs.saveTier(tier)
        }
        if (isVip) {
            activity.applyTierVisibility("super_admin")
        } else {
            activity.applyTierVisibility(tier)
        }
    }
}
