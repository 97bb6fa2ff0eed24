/*
 * A two-argument suspend lambda that requests the app configuration endpoint and returns the
 * response wrapped in an ApiResult. Each invoke builds a fresh instance bound to the completion
 * continuation and runs its body at once. The body has no suspension point: ApiClient.get is an
 * ordinary call inside invokeSuspend.
 */
package app.vpn.tasks;

import app.network.ApiClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import results.ApiResult;

public final class FetchConfigTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public FetchConfigTask(Continuation<Object> continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new FetchConfigTask(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation<Object> continuation = (Continuation<Object>) completion;
        // The scope argument is ignored, and Unit is passed as the starting result, which
        // throwOnFailure accepts.
        return new FetchConfigTask(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The response is wrapped as returned; exceptions from ApiClient.get propagate out of invokeSuspend.
        Object response = ApiClient.get("/api/app/my-config");
        return new ApiResult(response);
    }
}
