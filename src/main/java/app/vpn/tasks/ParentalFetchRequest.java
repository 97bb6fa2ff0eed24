package app.vpn.tasks;

import app.network.ApiClient;
import continuation.ContinuationHandle;
import functions.BinaryFunction;
import results.ApiResult;
import results.SuspendMarker;
import scope.CoroutineResult;
import suspending.SuspendTask;

/**
 * Suspend task: GET /api/app/parental.
 */
public final class ParentalFetchRequest extends SuspendTask implements BinaryFunction {

    /**
     * The task holds no fields, so a new instance needs only the completion.
     */
    @Override
    public final ContinuationHandle create(ContinuationHandle completion) {
        return new ParentalFetchRequest(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineResult coroutineScope = (CoroutineResult) scope;
        ContinuationHandle continuation = (ContinuationHandle) completion;
        // The scope is cast but unused. The request runs on a fresh instance bound to the
        // completion.
        return new ParentalFetchRequest(continuation).invokeSuspend(SuspendMarker.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.android.material.timepicker.a_2.W0(result);
        ApiClient service = ApiClient.INSTANCE;
        // The request carries no body or parameters.
        final Object response = ApiClient.get("/api/app/parental");
        return new ApiResult(response);
    }

    public ParentalFetchRequest(ContinuationHandle completion) {
        super(completion);
    }
}
