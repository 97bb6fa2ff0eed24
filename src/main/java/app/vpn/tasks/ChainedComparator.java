package app.vpn.tasks;

import java.util.Comparator;

import model.ServerInfo;

import kotlin.comparisons.ComparisonsKt;

/**
 * Uses the delegate first and only breaks its ties: mode 0 by latency, any other mode by favorite.
 */
public final class ChainedComparator implements Comparator {
    public final int mode;
    public final Comparator delegate;

    public ChainedComparator(Comparator comparator, int i) {
        this.mode = i;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                int result = this.delegate.compare(obj, obj2);
                return result == 0 ? ComparisonsKt.compareValues(((ServerInfo) obj).latency, ((ServerInfo) obj2).latency) : result;

            default:
                int result2 = this.delegate.compare(obj, obj2);
                // Here obj2's flag is passed first, the reverse of the latency branch.
                return result2 == 0 ? ComparisonsKt.compareValues(Boolean.valueOf(((ServerInfo) obj2).favorite), Boolean.valueOf(((ServerInfo) obj).favorite)) : result2;

        }
    }
}
