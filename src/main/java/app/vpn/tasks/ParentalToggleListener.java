package app.vpn.tasks;

import android.widget.CompoundButton;

import com.SyveRia.vpn.ui.ParentalActivity;

import org.json.JSONObject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * index is passed through to ProfilePauseTask unchanged.
 */
public final class ParentalToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ParentalActivity activity;
    public final JSONObject policy;
    public final int index;

    public ParentalToggleListener(ParentalActivity parentalActivity, JSONObject jSONObject, int i) {
        this.activity = parentalActivity;
        this.policy = jSONObject;
        this.index = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.index;
        ParentalActivity parentalActivity = this.activity;
        Intrinsics.checkNotNullParameter(parentalActivity, "this$0");
        JSONObject jSONObject = this.policy;
        Intrinsics.checkNotNullParameter(jSONObject, "$p");
        // The checked state is inverted before it is passed, so turning the switch on sends false.
        // A policy without an id sends 0.
        BuildersKt.launch(parentalActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ProfilePauseTask(jSONObject.optInt("id", 0), !z, parentalActivity, i).run(continuation));
    }
}
