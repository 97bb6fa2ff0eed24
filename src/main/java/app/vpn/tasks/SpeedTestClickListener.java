package app.vpn.tasks;

import android.view.View;

import com.SyveRia.vpn.ui.SpeedTestActivity;
import com.google.android.material.timepicker.a_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/** Kind 0 closes the speed test screen; kind 1 starts a test on the activity's scope. */
public final class SpeedTestClickListener implements View.OnClickListener {
    public final SpeedTestActivity activity;
    public final int kind;

    public SpeedTestClickListener(SpeedTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SpeedTestActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (kind == 0) {
            activity.finish();
            return;
        }
        // The button stays off until speedTestJob has run all three stages.
        activity.btnStart.setEnabled(false);
        activity.progressBar.setProgress(0);
        activity.progressBar.setVisibility(View.VISIBLE);
        a_2.k0(activity.scope, (scope, continuation) -> SpeedTestJobKt.speedTestJob(activity, (Continuation) continuation));
    }
}
