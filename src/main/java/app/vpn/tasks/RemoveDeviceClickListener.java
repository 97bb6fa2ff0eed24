package app.vpn.tasks;

import android.view.View;

import com.SyveRia.vpn.ui.AccountActivity;

import org.json.JSONObject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Remove button of a device row in AccountActivity: removes the device on the server. */
public final class RemoveDeviceClickListener implements View.OnClickListener {
    public final AccountActivity activity;
    public final JSONObject device;
    public final int position;

    public RemoveDeviceClickListener(AccountActivity activity, JSONObject device, int position) {
        this.activity = activity;
        this.device = device;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int deviceId = device.optInt("id", 0);
        BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteDeviceAndRefreshKt.deleteDeviceAndRefresh(deviceId, activity, position, continuation));
    }
}
