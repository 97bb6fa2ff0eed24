package app.vpn.tasks

import android.content.Intent
import android.widget.Toast
import com.SyveRia.vpn.ui.LoginActivity
import com.SyveRia.vpn.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiClient
import org.json.JSONObject

class VerifyCodeTask(
    private val token: String,
    private val code: String,
    private val activity: LoginActivity,
    private val email: String,
    private val userId: Int,
    private val tier: String
) {

    suspend fun run() {
        // Runs the check on the IO dispatcher; the handlers below resume on the caller's context,
        // so run() must be called from the main thread.
        val result = withContext(Dispatchers.IO) {
            Verify2faRequest(token, code, null).result<JSONObject>()
        }
        result.onSuccess {
            activity.prefs.preferences.edit().putString("auth_token", token).apply()
            activity.prefs.preferences.edit().putString("user_email", email).apply()
            activity.prefs.preferences.edit().putInt("user_id", userId).apply()
            activity.prefs.saveTier(tier)
            // Token is stored and set before MainActivity is launched.
            ApiClient.authToken = token
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }.onFailure {
            Toast.makeText(activity, "Invalid code: ${it.message}", Toast.LENGTH_LONG).show()
        }
    }
}
