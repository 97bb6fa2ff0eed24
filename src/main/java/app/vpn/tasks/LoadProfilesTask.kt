/*
 * Fetches child profiles on the IO dispatcher and then, back in the caller's context, refills the
 * activity's profile list and refreshes the recycler adapter. tvLoading is then hidden, or used to
 * show an empty-list hint or an error.
 */
package app.vpn.tasks

import android.view.View
import com.SyveRia.vpn.ui.ParentalActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// ══════════════════════════════════════════════════════════
// loadProfiles
// Async: fetch child profiles and populate recycler view
// ══════════════════════════════════════════════════════════

suspend fun loadProfiles(activity: ParentalActivity) {
    val result = withContext(Dispatchers.IO) { ParentalFetchRequest(null).result<JSONObject>() }
    result
        .onSuccess { response ->
            val profilesArray = response.optJSONArray("profiles") ?: JSONArray()
            activity.profiles.clear()
            for (i in 0 until profilesArray.length()) {
                activity.profiles.add(profilesArray.getJSONObject(i))
            }
            activity.rvProfiles.adapter?.notifyDataSetChanged()
            activity.tvLoading.visibility = View.GONE
            // A response without a profiles array counts as empty and shows the setup hint; on
            // failure the old list stays and only the text changes.
            if (activity.profiles.isEmpty()) {
                activity.tvLoading.visibility = View.VISIBLE
                activity.tvLoading.text = "No child profiles configured.\nSet up profiles in the web dashboard."
            }
        }
        .onFailure { e ->
            activity.tvLoading.text = "Error: ${e.message}"
        }
}
