/*
 * Reacts to a switch change by launching a ProfilePauseTask in the activity's coroutine scope. The
 * JSONObject and row index are bound at construction, so one listener serves exactly one row.
 */
package app.vpn.tasks;

import android.widget.CompoundButton;

import com.SyveRia.vpn.ui.ParentalActivity;

import org.json.JSONObject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ParentalToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ParentalActivity activity;
    public final JSONObject policy;
    public final int index;

    public ParentalToggleListener(ParentalActivity activity, JSONObject policy, int index) {
        this.activity = activity;
        this.policy = policy;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int index = this.index;
        ParentalActivity parentalActivity = this.activity;
        Intrinsics.checkNotNullParameter(parentalActivity, "this$0");
        JSONObject policy = this.policy;
        Intrinsics.checkNotNullParameter(policy, "$p");
        // A missing id makes optInt fall back to 0. The task receives the inverse of the new
        // checked state together with the row index and the activity.
        BuildersKt.launch(parentalActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ProfilePauseTask(policy.optInt("id", 0), !isChecked, parentalActivity, index).run(continuation));
    }
}
