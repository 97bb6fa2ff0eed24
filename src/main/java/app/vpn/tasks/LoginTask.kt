/*
 * Sends the email and password on the IO dispatcher and handles the reply in the caller's context.
 * A reply counts only when it has a non-empty token and a positive user id. It then either opens a
 * numeric code dialog that hands everything to VerifyCodeDialogListener, or stores the session in
 * preferences and ApiClient and opens MainActivity. Any other outcome shows a toast.
 */
package app.vpn.tasks

import android.content.Intent
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.network.ApiClient
import com.SyveRia.vpn.ui.LoginActivity
import com.SyveRia.vpn.ui.MainActivity
import com.SyveRia.vpn.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// ══════════════════════════════════════════════════════════
// loginUser
// Async: call LoginRequest; store token, handle 2FA prompt
// Navigate to MainActivity on success
// ══════════════════════════════════════════════════════════

suspend fun loginUser(
    activity: LoginActivity,
    email: String,
    password: String
) {
    val result = withContext(Dispatchers.IO) { LoginRequest(email, password, null).result<JSONObject>() }
    result
        .onSuccess { response ->
            val token = response.optString("token", "")
            val userId = response.optInt("user_id", 0)
            val tier = response.optString("tier", "basic")

            // user_id defaults to 0 and token to empty, so a reply missing either ends in the
            // no-token toast; tier defaults to basic.
            if (token.isNotEmpty() && userId > 0) {
                AppLogger.log("AUTH", "Login success: $email tier=$tier userId=$userId")

                // With 2FA nothing is stored yet; the token, email, id and tier go only to
                // VerifyCodeDialogListener. Cancel leaves the user on the login screen.
                if (response.optBoolean("requires_2fa", false)) {
                    // Show OTP dialog
                    val input = EditText(activity).apply {
                        hint = "Enter 6-digit code"
                        inputType = InputType.TYPE_CLASS_NUMBER
                        maxLines = 1
                    }
                    // Cancel has a null listener, so it only closes the dialog.
                    AlertDialog.Builder(activity)
                        .setTitle("Two-Factor Authentication")
                        .setMessage("Enter the code from your authenticator app")
                        .setView(input)
                        .setPositiveButton("Verify", VerifyCodeDialogListener(input, activity, token, email, userId, tier))
                        .setNegativeButton("Cancel", null)
                        .show()
                } else {
                    activity.prefs.preferences.edit().putString("auth_token", token).apply()
                    activity.prefs.preferences.edit().putString("user_email", email).apply()
                    activity.prefs.preferences.edit().putInt("user_id", userId).apply()
                    activity.prefs.saveTier(tier)
                    ApiClient.authToken = token
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    // finish removes LoginActivity from the back stack, so Back from MainActivity
                    // does not return to the login form.
                    activity.finish()
                }
            } else {
                Toast.makeText(activity, "Login failed: no token", Toast.LENGTH_LONG).show()
            }
        }
        .onFailure { e ->
            AppLogger.error("AUTH", "Login failed: ${e.message}")
            Toast.makeText(activity, "Login failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    // This runs after every outcome, including while the code dialog is open or the activity is
    // finishing, so the button works again if the user stays here.
    activity.btnSignIn.isEnabled = true
    activity.btnSignIn.text = "SIGN IN"
}
