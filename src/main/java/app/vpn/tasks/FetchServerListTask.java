package app.vpn.tasks;

import app.network.ApiClient;

import com.google.android.material.timepicker.a_2;

/**
 * Sends the same request as FetchServersTask; changing the path in one class does not change the
 * other.
 */
public final class FetchServerListTask extends m3.g_2 implements r3.p_2 {

    public FetchServerListTask(k3.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final k3.e_2 a(k3.e_2 continuation) {
        return new FetchServerListTask(continuation);
    }

    @Override
    public final Object c(Object coroutineScope, Object obj) {
        k3.e_2 continuation = (k3.e_2) obj;
        // Runs the body on a fresh instance; the scope argument is unused.
        return new FetchServerListTask(continuation).h(h3.g_2.a);
    }

    @Override
    public final Object h(Object obj) {
        a_2.W0(obj);
        Object response = ApiClient.get("/api/app/servers?device_type=".concat("phone"));
        return new h3.c_2(response);
    }
}
