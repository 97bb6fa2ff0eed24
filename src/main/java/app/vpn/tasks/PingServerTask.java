package app.vpn.tasks;

import com.SyveRia.vpn.ui.ServerPickerActivity;
import com.google.android.material.timepicker.a_2;

import java.net.InetAddress;

import model.ServerInfo;

public final class PingServerTask extends m3.g_2 implements r3.p_2 {
    public final ServerPickerActivity activity;
    public final ServerInfo server;

    public PingServerTask(ServerPickerActivity activity, ServerInfo server, k3.e_2 continuation) {
        super(continuation);
        this.activity = activity;
        this.server = server;
    }

    @Override
    public final k3.e_2 a(k3.e_2 continuation) {
        return new PingServerTask(activity, server, continuation);
    }

    @Override
    public final Object c(Object coroutineScope, Object continuation) {
        // Runs the body on a fresh copy bound to the continuation; the scope argument is unused.
        return ((PingServerTask) a((k3.e_2) continuation)).h(h3.g_2.a);
    }

    // Round-trip time to the server host in milliseconds, or -1 when it is unreachable.
    @Override
    public final Object h(Object $result) {
        a_2.W0($result);
        String host = server.ip;
        long latency = -1L;
        try {
            // The clock starts before getByName, so the name lookup is counted in the measured
            // time.
            long startMillis = System.currentTimeMillis();
            // Waits at most 2000 ms; an unreachable host or any exception, including an unknown
            // host, leaves -1.
            if (InetAddress.getByName(host).isReachable(2000)) {
                latency = System.currentTimeMillis() - startMillis;
            }
        } catch (Exception unused) {
        }
        return new Long(latency);
    }
}
