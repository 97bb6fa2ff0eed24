/*
 * Coroutine task that sends a pause or resume flag for one parental profile and wraps the response
 * in an ApiResult. The invoke method copies the profile id and flag onto a new instance through
 * create, then runs its body once, in line, with no suspension.
 */
package app.vpn.tasks;

import app.network.ApiClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import results.ApiResult;

/**
 * Suspend task: POST /api/app/parental/toggle with {profile_id, paused}
 */
public final class ToggleParentalRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int profileId;
    public final boolean paused;

    @Override
    public final Continuation create(Continuation completion) {
        return new ToggleParentalRequest(this.profileId, this.paused, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ToggleParentalRequest) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // For profile 3 paused, the body is {"profile_id":3,"paused":true}. The values are
            // sent as a JSON number and a JSON boolean, not as strings.
            JSONObject body = new JSONObject()
                .put("profile_id", this.profileId)
                .put("paused", this.paused);
            // The put calls return the same object, so this check passes whenever building the
            // body does not throw.
            Intrinsics.checkNotNull(body);
            final Object response = ApiClient.post("/api/app/parental/toggle", body);
            return new ApiResult(response);
        } catch (Throwable thrown) {
            // Network and JSON errors leave without being wrapped, so the caller sees the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    public ToggleParentalRequest(int profileId, boolean paused, Continuation<Object> completion) {
        super(2, completion);
        this.profileId = profileId;
        this.paused = paused;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
