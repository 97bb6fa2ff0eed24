package app.vpn.tasks;

import android.view.View;

import com.SyveRia.vpn.ui.SpeedTestActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SpeedTestJobKt.speedTestJob(activity, continuation));
    }
}
