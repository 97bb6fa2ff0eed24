package app.vpn.tasks;

import app.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import continuation.ContinuationHandle;
import functions.BinaryFunction;
import org.json.JSONObject;
import results.ApiResult;
import results.SuspendMarker;
import scope.CoroutineResult;
import suspending.SuspendTask;

/**
 * Suspend task: POST /api/app/parental/toggle with {profile_id, paused}
 */
public final class ToggleParentalRequest extends SuspendTask implements BinaryFunction {
    public final int profileId;
    public final boolean paused;

    @Override
    public final ContinuationHandle create(ContinuationHandle completion) {
        return new ToggleParentalRequest(this.profileId, this.paused, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineResult coroutineScope = (CoroutineResult) scope;
        return ((ToggleParentalRequest) create((ContinuationHandle) completion)).invokeSuspend(SuspendMarker.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            com.google.android.material.timepicker.a_2.W0(result);
            ApiClient service = ApiClient.INSTANCE;
            JSONObject body = new JSONObject()
                .put("profile_id", this.profileId)
                .put("paused", this.paused);
            Intrinsics.checkNotNull(body);
            final Object response = ApiClient.post("/api/app/parental/toggle", body);
            return new ApiResult(response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ToggleParentalRequest(int profileId, boolean paused, ContinuationHandle completion) {
        super(completion);
        this.profileId = profileId;
        this.paused = paused;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
