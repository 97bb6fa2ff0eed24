package app.vpn.tasks;

import java.util.Comparator;

import model.ServerInfo;

import kotlin.comparisons.ComparisonsKt;

// Orders the server whose id equals the selected value ahead of the others.
public final class SelectedFirstComparator implements Comparator {
    public final int selectedValue;

    public SelectedFirstComparator(int selectedValue) {
        this.selectedValue = selectedValue;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Only serverId equality matters. The second server's flag is passed first, and swapping
        // them would put the selected server last.
        return ComparisonsKt.compareValues(Boolean.valueOf(((ServerInfo) second).id == this.selectedValue), Boolean.valueOf(((ServerInfo) first).id == this.selectedValue));
    }
}
