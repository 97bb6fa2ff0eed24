/*
 * Writes one snapshot of connection time and traffic into the MainActivity's timer and data views.
 * StatsTimerTask builds it on the Timer thread, and it must run on the UI thread because it sets
 * TextView text.
 */
package app.vpn.tasks;

import android.widget.TextView;

import com.SyveRia.vpn.ui.MainActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class TimerUpdateRunnable implements Runnable {
    public final MainActivity activity;
    public final long hours;
    public final long minutes;
    public final long seconds;
    public final long bytesSent;
    public final long bytesReceived;

    public TimerUpdateRunnable(MainActivity activity, long hours, long minutes, long seconds, long bytesSent, long bytesReceived) {
        this.activity = activity;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        TextView timerView = this.activity.tvTimer;
        // An unassigned tvTimer makes the helper throw, so this must run only after the activity
        // has bound its views.
        if (timerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimer");
            timerView = null;
        }
        Object[] args = {Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)};
        // Each part is zero-padded to two digits: 1, 2 and 5 give '01:02:05'. Hours of 100 or more
        // widen the field, for example '100:00:00'.
        String elapsed = String.format("%02d:%02d:%02d", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(elapsed, "format(...)");
        timerView.setText(elapsed);
        TextView sentView = this.activity.tvDataSent;
        if (sentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDataSent");
            sentView = null;
        }
        // formatBytes on the activity turns the raw count into the text shown after the arrow.
        sentView.setText("↑ " + this.activity.formatBytes(bytesSent));
        TextView receivedView = this.activity.tvDataRecv;
        if (receivedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDataRecv");
            receivedView = null;
        }
        receivedView.setText("↓ " + this.activity.formatBytes(bytesReceived));
    }
}
