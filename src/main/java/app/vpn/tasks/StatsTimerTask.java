/*
 * A TimerTask whose kind picks its job. Kind 0 computes the time since the service's
 * connectedSince, refreshes the service's static byte counters from the WireGuard backend
 * statistics, and posts a TimerUpdateRunnable to the MainActivity target. Any other kind posts a
 * ScanRefreshRunnable to the ScannerActivity target. The target must match the kind, or the cast
 * throws ClassCastException.
 */
package app.vpn.tasks;

import android.util.Log;

import com.SyveRia.vpn.service.SyveRiaVpnService;
import com.SyveRia.vpn.ui.MainActivity;
import com.SyveRia.vpn.ui.ScannerActivity;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Statistics;
import com.wireguard.crypto.Key;

import java.util.TimerTask;

import callbacks.ScanRefreshRunnable;
import tunnels.VpnTunnel;

import kotlin.jvm.internal.Intrinsics;

public final class StatsTimerTask extends TimerTask {
    public static final int STATS_KIND = 0;

    public final int kind;
    public final f.r_2 target;

    public StatsTimerTask(f.r_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 refreshes the connection timer and traffic counters; any other kind refreshes the scanner.
    @Override
    public final void run() {
        switch (kind) {
            case STATS_KIND: {
                long currentTimeMillis = System.currentTimeMillis() - SyveRiaVpnService.connectedSince;
                // For example, 3725000 ms gives sec 5, minute 2 and hour 1. Hours are not wrapped,
                // so 90000000 ms gives hour 25.
                long sec    = (currentTimeMillis / 1000) % 60;
                long minute = (currentTimeMillis / 60000) % 60;
                long hour   = currentTimeMillis / 3600000;

                SyveRiaVpnService service = SyveRiaVpnService.instance;
                // When the service, its tunnel or its backend is absent, the counters keep their
                // last values and are still displayed.
                if (service != null) {
                    VpnTunnel tunnel = service.tunnel;
                    if (tunnel != null) {
                        try {
                            GoBackend goBackend = service.backend;
                            Statistics statistics = goBackend != null ? goBackend.getStatistics(tunnel) : null;
                            if (statistics != null) {
                                Key[] peers = statistics.peers();
                                Intrinsics.checkNotNullExpressionValue(peers, "peers(...)");
                                // Every peer overwrites the same two fields, so with several peers
                                // only the last one's counts remain.
                                for (Key key : peers) {
                                    Statistics.PeerStats peerStats = statistics.peer(key);
                                    if (peerStats != null) {
                                        // The peer's sent count goes into rxBytes, and its
                                        // received count into txBytes.
                                        SyveRiaVpnService.rxBytes = peerStats.txBytes();
                                        SyveRiaVpnService.txBytes = peerStats.rxBytes();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Catching here keeps a failing stats read from escaping run, which
                            // would end the Timer thread and every later tick.
                            Log.w("TunnelApp", "Stats read: " + e.getMessage());
                        }
                    }
                }
                long rxBytes = SyveRiaVpnService.rxBytes;
                long txBytes = SyveRiaVpnService.txBytes;
                MainActivity mainActivity = (MainActivity) this.target;
                // Timer tasks run on the Timer's background thread, so the view update is posted
                // to the UI thread; rxBytes fills the runnable's bytesSent slot.
                mainActivity.runOnUiThread(new TimerUpdateRunnable(mainActivity, hour, minute, sec, rxBytes, txBytes));
                break;
            }
            default:
                ScannerActivity scannerActivity = (ScannerActivity) this.target;
                scannerActivity.runOnUiThread(new ScanRefreshRunnable(7, scannerActivity));
                break;
        }
    }
}
