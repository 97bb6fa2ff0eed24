/*
 * A two-argument suspend lambda that requests the server list endpoint and wraps the response in
 * an ApiResult. Each invoke creates a new instance from the completion continuation and runs
 * invokeSuspend with Unit, ignoring the scope argument.
 */
package app.vpn.tasks;

import app.network.ApiClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import results.ApiResult;

public final class FetchServerListTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public FetchServerListTask(Continuation<Object> continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new FetchServerListTask(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation<Object> continuation = (Continuation<Object>) completion;
        return new FetchServerListTask(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The device_type value is a fixed literal, so every call sends the same URL with phone as
        // the type.
        Object response = ApiClient.get("/api/app/servers?device_type=".concat("phone"));
        return new ApiResult(response);
    }
}
