/*
 * Handles the two settings spinners: mode 0 saves the chosen language, and any other mode saves
 * the chosen dark mode. For the dark mode it also pushes the matching AppCompat night mode into
 * the shared static state on ThemeDelegate and re-applies it to every live delegate. The language
 * is only stored; nothing here changes the running UI for it. Both paths read the activity's prefs
 * field, so they must not run before that field is set.
 */
package app.vpn.tasks;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;

import com.SyveRia.vpn.ui.SettingsActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import compat.ThemeDelegate;
import compat.ThemeDelegateImpl;
import storage.PrefsStore;

/**
 * Language (mode 0) and dark mode (other modes) spinners of SettingsActivity.
 */
public final class LanguageThemeListener implements AdapterView.OnItemSelectedListener {

    public final int mode;

    public final SettingsActivity activity;

    public LanguageThemeListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int mode = this.mode;
        SettingsActivity activity = this.activity;
        // Only mode 0 is the language spinner. Every other mode value falls into the dark mode
        // branch.
        switch (mode) {
            case 0: {
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    // The prefs field has not been set yet, so this throws instead of writing.
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Only position 1 selects French. Positions 0, 2 or any other value all store
                // "en".
                String language = position == 1 ? "fr" : "en";
                prefsStore.preferences.edit().putString("language", language).apply();
                return;
            }
            default: {
                String darkMode;
                // Position 1 maps to "dark" and 2 to "light". Anything else, including 0, maps to
                // "system".
                if (position == 1) {
                    darkMode = "dark";
                } else if (position == 2) {
                    darkMode = "light";
                } else {
                    darkMode = "system";
                }
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The choice is saved before the theme is applied, so it is kept even if an early
                // return below skips the re-apply.
                prefsStore.preferences.edit().putString("dark_mode", darkMode).apply();
                // All three modes pass the range check below.
                int requestedMode = Intrinsics.areEqual(darkMode, "dark") ? AppCompatDelegate.MODE_NIGHT_YES
                        : Intrinsics.areEqual(darkMode, "light") ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;

                if (requestedMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && requestedMode != AppCompatDelegate.MODE_NIGHT_AUTO_TIME
                        && requestedMode != AppCompatDelegate.MODE_NIGHT_NO && requestedMode != AppCompatDelegate.MODE_NIGHT_YES
                        && requestedMode != AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY) {
                    Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
                    return;
                }
                // If the requested mode is already in effect, this returns before touching any
                // delegate, so no activity is asked to re-apply an unchanged theme.
                if (ThemeDelegate.nightMode == requestedMode) {
                    return;
                }
                // The static field is set before the loop, so a delegate that re-reads it while
                // re-applying sees the new mode.
                ThemeDelegate.nightMode = requestedMode;
                Object lock = ThemeDelegate.delegatesLock;
                // Re-apply the night mode to every live delegate
                synchronized (lock) {
                    ArraySet delegates = ThemeDelegate.activeDelegates;
                    delegates.getClass();
                    Iterator iterator = delegates.iterator();

                    while (iterator.hasNext()) {
                        // Delegates are held through weak references. One whose owner has been
                        // collected yields null and is skipped.
                        ThemeDelegate delegate = (ThemeDelegate) ((WeakReference) iterator.next()).get();
                        if (delegate != null) {
                            ((ThemeDelegateImpl) delegate).applyNightMode(true, true);
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * Leaves the stored preferences unchanged when the selection is cleared.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
