/*
 * Coroutine task that fetches the parental data with a GET request and wraps the response in an
 * ApiResult. The invoke method builds a new instance bound to the completion and runs its body
 * once, in line, so the call blocks the calling thread.
 */
package app.vpn.tasks;

import app.network.ApiClient;
import results.ApiResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend task: GET /api/app/parental.
 */
public final class ParentalFetchRequest extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(Continuation completion) {
        return new ParentalFetchRequest(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The completion arrives untyped through Function2, so it is cast here to build the new
        // instance.
        Continuation<Object> continuation = (Continuation<Object>) completion;
        // The scope is unused. The request runs on a fresh instance bound to the
        // completion.
        return new ParentalFetchRequest(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the resume value is rethrown before any request is sent.
        ResultKt.throwOnFailure(result);
        // No request body or parameters are sent. Every run requests the same path.
        final Object response = ApiClient.get("/api/app/parental");
        return new ApiResult(response);
    }

    public ParentalFetchRequest(Continuation<Object> completion) {
        super(2, completion);
    }
}
