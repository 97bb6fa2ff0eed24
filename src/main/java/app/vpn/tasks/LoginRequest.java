/*
 * Coroutine task that sends a login request with the given credentials and wraps the server
 * response in an ApiResult. The invoke method makes a fresh copy through create, then runs its
 * invokeSuspend body once. The network call runs in line there, with no suspension point, so it
 * blocks whichever thread runs the task.
 */
package app.vpn.tasks;

import org.json.JSONObject;

import app.network.ApiClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import results.ApiResult;

/** Suspend task: POST /api/app/login with {email, password, platform}. */
public final class LoginRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied into every new instance by create, so each run sends the same credentials.
     */
    public final String email;
    public final String password;

    @Override
    public final Continuation create(Continuation completion) {
        return new LoginRequest(this.email, this.password, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is unused. The request runs on a new copy, so this instance's state
        // is never touched.
        return ((LoginRequest) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // If the coroutine was resumed with a failure, this rethrows that failure before any
            // request is built.
            ResultKt.throwOnFailure(result);
            String email = this.email;
            Intrinsics.checkNotNullParameter(email, "email");
            String password = this.password;
            Intrinsics.checkNotNullParameter(password, "password");
            JSONObject body = new JSONObject().put("email", email).put("password", password).put("platform", "android");
            Intrinsics.checkNotNull(body);
            // The result is returned straight from invokeSuspend. The caller therefore receives
            // the ApiResult, or the thrown error, in a single step.
            Object response = ApiClient.post("/api/app/login", body);

            return new ApiResult(response);
        } catch (Throwable thrown) {
            // Every throwable, including checked ones such as JSONException, leaves unchanged,
            // without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public LoginRequest(String email, String password, Continuation<Object> completion) {
        // Arity 2 matches Function2: one argument for the scope and one for the completion.
        super(2, completion);
        this.email = email;
        this.password = password;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
