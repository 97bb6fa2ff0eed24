package app.vpn.tasks;

import app.network.ApiClient;

import com.google.android.material.timepicker.a_2;

public final class FetchServersTask extends m3.g_2 implements r3.p_2 {

    public FetchServersTask(k3.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final k3.e_2 a(k3.e_2 continuation) {
        return new FetchServersTask(continuation);
    }

    @Override
    public final Object c(Object coroutineScope, Object obj) {
        k3.e_2 continuation = (k3.e_2) obj;
        // Runs the body on a fresh instance; the scope argument is unused.
        return new FetchServersTask(continuation).h(h3.g_2.a);
    }

    @Override
    public final Object h(Object obj) {
        a_2.W0(obj);
        // The device type is fixed, so this always requests /api/app/servers?device_type=phone.
        Object response = ApiClient.get("/api/app/servers?device_type=".concat("phone"));
        return new h3.c_2(response);
    }
}
