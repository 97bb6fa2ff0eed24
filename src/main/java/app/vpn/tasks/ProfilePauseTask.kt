/*
 * Sends a pause or resume request for one parental profile on the IO dispatcher; only on success
 * does it update the cached profile at the given adapter position and redraw that single row,
 * while a failure shows a short toast.
 */
package app.vpn.tasks

import android.widget.Toast
import com.SyveRia.vpn.ui.ParentalActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ProfilePauseTask(
    private val profileId: Int,
    private val paused: Boolean,
    private val activity: ParentalActivity,
    private val position: Int
) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            ToggleParentalRequest(profileId, paused, null).result<JSONObject>()
        }
        result.onSuccess {
            activity.profiles[position].put("paused", paused)
            activity.rvProfiles.adapter?.notifyItemChanged(position)
        }.onFailure {
            Toast.makeText(activity, "Failed: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
