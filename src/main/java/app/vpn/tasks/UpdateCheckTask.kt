/*
 * Requests version data on the IO dispatcher and, when the reported version code exceeds 6, shows
 * a dialog whose Update button opens the download link through an ACTION_VIEW intent; a failed
 * request is ignored without any message.
 */
package app.vpn.tasks

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.SyveRia.vpn.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCheckTask(private val activity: MainActivity) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            VersionRequest()
        }
        result.onSuccess { data ->
            val latest = data.optInt("latest_version_code", 0)
            // Without a "download_url" field, the fixed default link is used.
            val downloadUrl = data.optString("download_url", "https://vendor.example/downloads/client.apk")
            // A missing "latest_version_code" reads as 0, so the dialog never appears.
            if (latest > 6) {
                AlertDialog.Builder(activity)
                    .setTitle("Update Available")
                    .setMessage("A new version of Acme Shield is available. Update now?")
                    .setPositiveButton("Update") { _, _ ->
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            android.net.Uri.parse(downloadUrl)
                        )
                        activity.startActivity(intent)
                    }
                    .setNegativeButton("Later", null)
                    .show()
            }
        }
    }
}
