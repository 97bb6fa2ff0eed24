package app.vpn.tasks;

import java.util.Comparator;

import model.ServerInfo;

import kotlin.comparisons.ComparisonsKt;

// Orders the server whose id equals the selected value ahead of the others.
public final class SelectedFirstComparator implements Comparator {
    public final int selectedValue;

    public SelectedFirstComparator(int i) {
        this.selectedValue = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Only serverId equality matters. The flags are passed obj2 first, and swapping them would
        // put the selected server last.
        return ComparisonsKt.compareValues(Boolean.valueOf(((ServerInfo) obj2).id == this.selectedValue), Boolean.valueOf(((ServerInfo) obj).id == this.selectedValue));
    }
}
