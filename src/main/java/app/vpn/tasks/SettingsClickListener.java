/*
 * Dispatches the settings screen's buttons by action. 0 closes the screen, 1 builds a dialog for
 * choosing apps that bypass the VPN, 2 asks to confirm an app reset, and any other value shows the
 * log tail with share and clear options. The app picker lists launchable apps other than this one,
 * sorted, and marks those already saved under split_tunnel_apps. It then hands the same list and
 * checked array to the Save listener, which works by position.
 */
package app.vpn.tasks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.SyveRia.vpn.ui.SettingsActivity;
import com.SyveRia.vpn.util.AppLogger;

import sorting.AppLabelComparator;
import storage.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.finish();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                PackageManager packageManager = settingsActivity.getPackageManager();
                List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
                Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
                ArrayList otherApps = new ArrayList();
                for (Object app : installedApplications) {
                    // This app's own package is never offered in the list.
                    if (!Intrinsics.areEqual(((ApplicationInfo) app).packageName, settingsActivity.getPackageName())) {
                        otherApps.add(app);
                    }
                }
                ArrayList launchableApps = new ArrayList();
                for (Object app : otherApps) {
                    // Only packages with a launch intent are kept. For example, with 40 installed
                    // entries, 39 others and 25 launchable, the dialog shows 25 rows.
                    if (packageManager.getLaunchIntentForPackage(((ApplicationInfo) app).packageName) != null) {
                        launchableApps.add(app);
                    }
                }
                AppLabelComparator appLabelComparatorComparing = new AppLabelComparator(1, packageManager);
                List sortedApps;
                // Lists of zero or one entries are copied unsorted, since there is nothing to
                // order.
                if (launchableApps.size() <= 1) {
                    sortedApps = CollectionsKt.toList(launchableApps);
                } else {
                    Object[] apps = launchableApps.toArray(new Object[0]);
                    if (apps.length > 1) {
                        Arrays.sort(apps, appLabelComparatorComparing);
                    }
                    // asList wraps the sorted array, so sortedApps keeps this order for labels,
                    // checks and the Save listener alike.
                    sortedApps = ArraysKt.asList(apps);
                }
                // Labels are built in sortedApps order. labels[i], checked[i] and sortedApps.get(i)
                // must name the same app, because the dialog and the Save listener work by
                // position.
                ArrayList labelList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedApps, 10));
                Iterator it = sortedApps.iterator();
                while (it.hasNext()) {
                    labelList.add(packageManager.getApplicationLabel((ApplicationInfo) it.next()).toString());
                }
                String[] labels = (String[]) labelList.toArray(new String[0]);
                PrefsStore prefsStore = settingsActivity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The stored value is a comma-separated list of package names; a missing key gives
                // an empty string.
                String savedApps = prefsStore.preferences.getString("split_tunnel_apps", "");
                // Split with limit 0 keeps empty pieces, so ',a,,b,' yields '', 'a', '', 'b', ''
                // before the filter below. An empty setting yields one empty piece and thus an
                // empty set.
                Iterable parts = StringsKt.split(savedApps != null ? savedApps : "", new String[]{","}, false, 0);
                ArrayList nonEmptyParts = new ArrayList();
                for (Object part : parts) {
                    if (((String) part).length() > 0) {
                        nonEmptyParts.add(part);
                    }
                }
                // A set drops duplicates and gives quick contains checks for each row.
                Set excludedPackages = CollectionsKt.toSet(nonEmptyParts);
                ArrayList checkedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedApps, 10));
                Iterator it2 = sortedApps.iterator();
                while (it2.hasNext()) {
                    // A saved package that is no longer installed or launchable has no row, so it
                    // cannot be shown as checked here.
                    checkedList.add(Boolean.valueOf(excludedPackages.contains(((ApplicationInfo) it2.next()).packageName)));
                }
                // setMultiChoiceItems needs a primitive boolean array, so the Boolean list is
                // copied by index.
                boolean[] checked = new boolean[checkedList.size()];
                Iterator it3 = checkedList.iterator();
                int i = 0;
                while (it3.hasNext()) {
                    checked[i] = ((Boolean) it3.next()).booleanValue();
                    i++;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
                builder.setTitle("Apps that bypass VPN");
                // The item listener, the dialog and the Save listener all get the same checked
                // array.
                AppCheckedListener listener = new AppCheckedListener(checked);
                builder.setMultiChoiceItems(labels, checked, listener);
                builder.setPositiveButton("Save", new SplitTunnelDialogListener(sortedApps, settingsActivity, checked));
                // A null listener makes Cancel only dismiss the dialog, and this code writes
                // nothing to the saved setting.
                builder.setNegativeButton("Cancel", null);
                builder.show();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                AlertDialog.Builder resetDialog = new AlertDialog.Builder(settingsActivity);
                resetDialog.setTitle("Reset App");
                resetDialog.setMessage("This will clear all cached data and log you out. Continue?");
                // Nothing is cleared until Reset is pressed; kind 0 of SettingsDialogListener
                // handles that press.
                resetDialog.setPositiveButton("Reset", new SettingsDialogListener(settingsActivity, 0));
                resetDialog.setNegativeButton("Cancel", null);
                resetDialog.show();
                break;
            default:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                String log = AppLogger.INSTANCE.getLog();
                // An empty log or the placeholder text counts as nothing to export and only shows
                // a toast.
                if (log.length() == 0 || Intrinsics.areEqual(log, "(no log file)")) {
                    Toast.makeText(settingsActivity, "No logs to export", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder logDialog = new AlertDialog.Builder(settingsActivity);
                    logDialog.setTitle("App Logs");
                    // Shows only the last 5000 characters of the log.
                    String tail = log.substring(Math.max(0, log.length() - 5000));
                    Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
                    // For a 12000-character log the message starts at index 7000. For 3000
                    // characters, max clamps the start to 0 and the whole log shows.
                    logDialog.setMessage(tail);
                    // Share receives the full log, not just the displayed tail.
                    logDialog.setPositiveButton("Share", new DialogClickListener(settingsActivity, log, 1));
                    SettingsDialogListener clearLogsListener = new SettingsDialogListener(settingsActivity, 1);
                    logDialog.setNeutralButton("Clear Logs", clearLogsListener);
                    logDialog.setNegativeButton("Close", null);
                    logDialog.show();
                }
                break;
        }
    }
}
