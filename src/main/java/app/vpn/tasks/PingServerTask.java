/*
 * A suspend lambda that measures how long the server's host takes to answer a reachability probe.
 * Each invoke copies the activity and server into a fresh instance through create and runs the
 * body once, returning a boxed Long.
 */
package app.vpn.tasks;

import com.SyveRia.vpn.ui.ServerPickerActivity;

import java.net.InetAddress;

import model.ServerInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PingServerTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServerPickerActivity activity;
    public final ServerInfo server;

    public PingServerTask(ServerPickerActivity activity, ServerInfo server, Continuation<Object> continuation) {
        super(2, continuation);
        this.activity = activity;
        this.server = server;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new PingServerTask(activity, server, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PingServerTask) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Round-trip time to the server host in milliseconds, or -1 when it is unreachable.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String host = server.ip;
        long latency = -1L;
        try {
            // The clock starts before getByName, so the figure includes any name lookup. For
            // example, a start at 1000 and a reply at 1042 gives 42. isReachable waits up to 2000
            // ms and blocks this thread meanwhile.
            long startMillis = System.currentTimeMillis();
            if (InetAddress.getByName(host).isReachable(2000)) {
                latency = System.currentTimeMillis() - startMillis;
            }
        } catch (Exception unused) {
        }
        // Lookup and probe failures end up here unchanged as -1.
        return new Long(latency);
    }
}
