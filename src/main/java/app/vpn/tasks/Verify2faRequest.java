/*
 * Coroutine task that submits a second-factor code, together with the token it belongs to, and
 * wraps the server response in an ApiResult. The invoke method copies both values into a new
 * instance through create and runs its body once. The request is made synchronously inside
 * invokeSuspend.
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

/** Suspend task: POST /api/app/verify-2fa with {token, code}. */
public final class Verify2faRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Both values are copied by create into each new instance, so every run posts the same pair.
     */
    public final String token;
    public final String code;

    @Override
    public final Continuation create(Continuation completion) {
        return new Verify2faRequest(this.token, this.code, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((Verify2faRequest) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // For example, token "t1" and code "123456" give {"token":"t1","code":"123456"}. The
            // code is sent as a string, so leading zeros are kept.
            JSONObject body = new JSONObject().put("token", this.token).put("code", this.code);
            Intrinsics.checkNotNullExpressionValue(body, "put(...)");
            Object response = ApiClient.post("/api/app/verify-2fa", body);

            return new ApiResult(response);
        } catch (Throwable thrown) {
            // Any failure, whether from throwOnFailure, JSON building or the request, is rethrown
            // as the original exception.
            throw sneakyThrow(thrown);
        }
    }

    public Verify2faRequest(String token, String code, Continuation<Object> completion) {
        // The arity of 2 covers the scope and completion arguments of invoke.
        super(2, completion);
        this.token = token;
        this.code = code;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
