package app.vpn.tasks;

import android.view.View;

import com.SyveRia.vpn.ui.AccountActivity;
import com.google.android.material.timepicker.a_2;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;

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
        a_2.k0(activity.scope, (scope, continuation) -> DeleteDeviceAndRefreshKt.deleteDeviceAndRefresh(deviceId, activity, position, (Continuation) continuation));
    }
}
