/*
 * Turns the split tunnel dialog's ticks into a saved list. It keeps each app whose position is
 * ticked in the checked array, collects their package names, stores them joined by commas under
 * split_tunnel_apps and shows how many were saved.
 */
package app.vpn.tasks;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.SyveRia.vpn.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import storage.PrefsStore;

/** Saves the apps ticked in the split tunnel dialog as a comma separated list of package names. */
public final class SplitTunnelDialogListener implements DialogInterface.OnClickListener {
    public final List<ApplicationInfo> apps;

    public final SettingsActivity activity;

    /**
     * Parallel to apps: slot i holds the ticked state of apps.get(i).
     */
    public final boolean[] checked;

    public SplitTunnelDialogListener(List list, SettingsActivity settingsActivity, boolean[] checked) {
        this.apps = list;
        this.activity = settingsActivity;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this.apps, "$apps");
        SettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean[] checked = this.checked;
        Intrinsics.checkNotNullParameter(checked, "$checked");

        List<ApplicationInfo> list = this.apps;
        ArrayList selectedApps = new ArrayList();
        int index = 0;
        // The index follows the list position by hand, so each app is matched with the checked
        // slot at the same position.
        for (Object next : list) {
            int nextIndex = index + 1;
            // The check fires only if the counter wraps past Integer.MAX_VALUE and goes negative.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            // If checked is shorter than apps, this throws ArrayIndexOutOfBoundsException and
            // nothing is saved.
            if (checked[index]) {
                selectedApps.add(next);
            }
            index = nextIndex;
        }
        // The size hint is the number of selected apps, because there is one package name for each
        // selected app.
        ArrayList packageNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedApps, 10));
        Iterator it = selectedApps.iterator();
        while (it.hasNext()) {
            ApplicationInfo selectedApp = (ApplicationInfo) it.next();
            packageNames.add(selectedApp.packageName);
        }
        PrefsStore prefsStore = activity.prefs;
        if (prefsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // With a limit of -1 nothing is cut short, so the "..." marker is never added. For
        // example, ticked apps a.b and c.d give "a.b,c.d". With no app ticked, the stored value is
        // an empty string, not a missing key.
        String joined = CollectionsKt.joinToString(packageNames, ",", "", "", -1, "...", null);
        prefsStore.preferences.edit().putString("split_tunnel_apps", joined).apply();
        // The count comes from the package names actually saved. With three ticked apps it reads
        // "3 apps will bypass VPN".
        Toast.makeText(activity, packageNames.size() + " apps will bypass VPN", Toast.LENGTH_SHORT).show();
    }
}
