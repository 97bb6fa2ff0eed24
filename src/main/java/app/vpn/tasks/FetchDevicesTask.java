package app.vpn.tasks;

import app.network.ApiClient;

import com.google.android.material.timepicker.a_2;

public final class FetchDevicesTask extends m3.g_2 implements r3.p_2 {

    public FetchDevicesTask(k3.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final k3.e_2 a(k3.e_2 continuation) {
        return new FetchDevicesTask(continuation);
    }

    @Override
    public final Object c(Object coroutineScope, Object obj) {
        k3.e_2 continuation = (k3.e_2) obj;
        // Runs the body on a fresh instance; the scope argument is unused.
        return new FetchDevicesTask(continuation).h(h3.g_2.a);
    }

    @Override
    public final Object h(Object obj) {
        a_2.W0(obj);
        // The response is wrapped as returned; exceptions from ApiClient.get propagate out of h.
        Object response = ApiClient.get("/api/app/devices");
        return new h3.c_2(response);
    }
}
