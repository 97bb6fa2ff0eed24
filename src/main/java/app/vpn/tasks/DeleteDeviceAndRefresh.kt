package app.vpn.tasks

import android.widget.Toast
import com.SyveRia.vpn.ui.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Sends the device removal request and, on success, updates the activity's list and reloads the account. */
suspend fun deleteDeviceAndRefresh(deviceId: Int, activity: AccountActivity, position: Int) {
    val result = withContext(Dispatchers.IO) { deleteDeviceJob(deviceId) }
    if (result.isSuccess) {
        // position must still index this device in the list when the request returns.
        activity.devices.removeAt(position)
        activity.rvDevices.adapter?.notifyItemRemoved(position)
        // The reload is launched on the activity scope, not awaited, so this function returns
        // before the refresh finishes.
        activity.scope.launch { loadAccount(activity) }
    }
    result.onFailure {
        Toast.makeText(activity, "Failed: ${it.message}", Toast.LENGTH_SHORT).show()
    }
}
