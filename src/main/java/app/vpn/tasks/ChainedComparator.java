/*
 * Sorts ServerInfo values by a delegate comparator and breaks ties with a second key chosen by
 * mode. Mode 0 uses ascending latency, and any other mode uses the favorite flag so that favorites
 * come first.
 */
package app.vpn.tasks;

import java.util.Comparator;

import model.ServerInfo;

import kotlin.comparisons.ComparisonsKt;

public final class ChainedComparator implements Comparator {
    public final int mode;
    public final Comparator delegate;

    public ChainedComparator(Comparator delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                int result = this.delegate.compare(first, second);
                // Latency is consulted only when the delegate returns 0, so it never overrides the
                // primary order.
                return result == 0 ? ComparisonsKt.compareValues(((ServerInfo) first).latency, ((ServerInfo) second).latency) : result;

            default:
                int result2 = this.delegate.compare(first, second);
                // Here the second server's flag is passed first, the reverse of the latency branch.
                return result2 == 0 ? ComparisonsKt.compareValues(Boolean.valueOf(((ServerInfo) second).favorite), Boolean.valueOf(((ServerInfo) first).favorite)) : result2;

        }
    }
}
