package app.vpn.tasks;

import app.network.ApiClient;

import com.google.android.material.timepicker.a_2;

public final class FetchConfigTask extends m3.g_2 implements r3.p_2 {

    public FetchConfigTask(k3.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final k3.e_2 a(k3.e_2 continuation) {
        return new FetchConfigTask(continuation);
    }

    @Override
    public final Object c(Object coroutineScope, Object obj) {
        k3.e_2 continuation = (k3.e_2) obj;
        // Runs the body on a fresh instance; the scope argument is unused.
        return new FetchConfigTask(continuation).h(h3.g_2.a);
    }

    @Override
    public final Object h(Object obj) {
        a_2.W0(obj);
        // The response is wrapped as returned; exceptions from ApiClient.get propagate out of h.
        Object response = ApiClient.get("/api/app/my-config");
        return new h3.c_2(response);
    }
}
