package app.vpn.tasks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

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

/**
 * Action 0 closes the screen, 1 opens the split-tunnel app picker, 2 asks before resetting, and
 * any other value shows the log.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.action = i;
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
                // On Android 11 and later this returns only packages visible to this app under
                // package-visibility rules.
                List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
                Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
                ArrayList arrayList = new ArrayList();
                for (Object obj : installedApplications) {
                    // This app's own package is never offered.
                    if (!Intrinsics.areEqual(((ApplicationInfo) obj).packageName, settingsActivity.getPackageName())) {
                        arrayList.add(obj);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : arrayList) {
                    // Only apps with a launch intent are listed, which leaves out most background
                    // and system packages.
                    if (packageManager.getLaunchIntentForPackage(((ApplicationInfo) obj2).packageName) != null) {
                        arrayList2.add(obj2);
                    }
                }
                AppLabelComparator appLabelComparatorComparing = new AppLabelComparator(1, packageManager);
                List sortedApps;
                // Lists of zero or one entry are not sorted.
                if (arrayList2.size() <= 1) {
                    sortedApps = CollectionsKt.toList(arrayList2);
                } else {
                    Object[] apps = arrayList2.toArray(new Object[0]);
                    if (apps.length > 1) {
                        Arrays.sort(apps, appLabelComparatorComparing);
                    }
                    sortedApps = ArraysKt.asList(apps);
                }
                // Labels are built in sortedApps order. strArr[i], zArr[i] and sortedApps.get(i)
                // must name the same app, because the dialog and the Save listener work by
                // position.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedApps, 10));
                Iterator it = sortedApps.iterator();
                while (it.hasNext()) {
                    arrayList3.add(packageManager.getApplicationLabel((ApplicationInfo) it.next()).toString());
                }
                String[] strArr = (String[]) arrayList3.toArray(new String[0]);
                PrefsStore preferencesHelper = settingsActivity.prefs;
                if (preferencesHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Saved as package names joined by commas. Empty pieces are dropped, so a blank
                // value leaves every box unchecked.
                String savedApps = preferencesHelper.preferences.getString("split_tunnel_apps", "");
                Iterable parts = StringsKt.split(savedApps != null ? savedApps : "", new String[]{","}, false, 0);
                ArrayList nonEmptyParts = new ArrayList();
                for (Object part : parts) {
                    if (((String) part).length() > 0) {
                        nonEmptyParts.add(part);
                    }
                }
                Set excludedPackages = CollectionsKt.toSet(nonEmptyParts);
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedApps, 10));
                Iterator it2 = sortedApps.iterator();
                while (it2.hasNext()) {
                    // Apps are matched by package name, never by label, so a renamed app keeps its
                    // state.
                    arrayList4.add(Boolean.valueOf(excludedPackages.contains(((ApplicationInfo) it2.next()).packageName)));
                }
                boolean[] zArr = new boolean[arrayList4.size()];
                Iterator it3 = arrayList4.iterator();
                int i = 0;
                while (it3.hasNext()) {
                    zArr[i] = ((Boolean) it3.next()).booleanValue();
                    i++;
                }
                f.n_2 builder = new f.n_2(settingsActivity);
                builder.f("Apps that bypass VPN");
                // The item listener, the dialog params and the Save listener all get the same zArr
                // instance.
                AppCheckedListener listener = new AppCheckedListener(zArr);
                f.j_2 params = (f.j_2) builder.b;
                params.n = (CharSequence[]) strArr;
                params.v = listener;
                params.r = zArr;
                params.s = true;
                builder.e("Save", new SplitTunnelDialogListener(sortedApps, settingsActivity, zArr));
                builder.d("Cancel", null);
                builder.g();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                f.n_2 resetDialog = new f.n_2(settingsActivity);
                resetDialog.f("Reset App");
                resetDialog.c("This will clear all cached data and log you out. Continue?");
                // Nothing is cleared here; the reset runs only from the dialog's Reset button.
                resetDialog.e("Reset", new SettingsDialogListener(settingsActivity, 0));
                resetDialog.d("Cancel", null);
                resetDialog.g();
                break;
            default:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                String log = AppLogger.INSTANCE.getLog();
                // The text "(no log file)" counts as no log.
                if (log.length() == 0 || Intrinsics.areEqual(log, "(no log file)")) {
                    Toast.makeText(settingsActivity, "No logs to export", 0).show();
                } else {
                    f.n_2 logDialog = new f.n_2(settingsActivity);
                    logDialog.f("App Logs");
                    // Shows only the last 5000 characters of the log.
                    String tail = log.substring(Math.max(0, log.length() - 5000));
                    Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
                    logDialog.c(tail);
                    // Share gets the whole log, not just the tail shown.
                    logDialog.e("Share", new DialogClickListener(settingsActivity, log, 1));
                    SettingsDialogListener clearLogsListener = new SettingsDialogListener(settingsActivity, 1);
                    f.j_2 params2 = (f.j_2) logDialog.b;
                    params2.k = "Clear Logs";
                    params2.l = clearLogsListener;
                    logDialog.d("Close", null);
                    logDialog.g();
                }
                break;
        }
    }
}
