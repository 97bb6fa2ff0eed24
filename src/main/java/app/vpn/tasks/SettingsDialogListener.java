/*
 * Handles the confirm buttons of two settings dialogs. Mode 0 wipes all preferences and the cache
 * directory, then restarts at the login screen. Any other mode clears the app log and shows a
 * toast.
 */
package app.vpn.tasks;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.SyveRia.vpn.ui.LoginActivity;
import com.SyveRia.vpn.ui.SettingsActivity;
import com.SyveRia.vpn.util.AppLogger;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import storage.PrefsStore;

/** Confirm buttons of the "clear app data" and "clear logs" dialogs in SettingsActivity. */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final SettingsActivity activity;

    public SettingsDialogListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        SettingsActivity activity = this.activity;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Preferences are cleared first, so the login screen opened below starts with no
                // stored settings.
                prefsStore.preferences.edit().clear().apply();
                File cacheDir = activity.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                // A bottom-up walk visits a directory's files before the directory itself. That
                // way each directory is already empty when its own delete is tried.
                FileTreeWalk walk = FilesKt.walkBottomUp(cacheDir);
                Iterator<File> iterator = walk.iterator();
                // Delete every file under the cache directory
                deleteLoop:
                while (true) {
                    int allDeleted = 1;
                    while (iterator.hasNext()) {
                        File file = iterator.next();
                        // Every entry gets a delete attempt, because delete() is called before the
                        // flag is checked. A file that fails to delete does not stop the walk, and
                        // a file that is already gone counts as done.
                        if ((file.delete() || !file.exists()) && allDeleted != 0) {
                            continue deleteLoop;
                        }
                        allDeleted = 0;
                    }
                    // The toast and restart happen whatever the deletes returned.
                    Toast.makeText(activity, "App data cleared", Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    // finishAffinity closes every activity in this task, so only the new login
                    // screen remains.
                    activity.finishAffinity();
                    return;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any mode other than 0 ends up here.
                AppLogger.INSTANCE.clearLog();
                Toast.makeText(activity, "Logs cleared", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
