/*
 * Saves each settings switch as a boolean preference, with the mode fixed at construction choosing
 * the key. The key map is: 0 kill_switch, 1 auto_connect_boot, 2 auto_connect_wifi, 3
 * auto_connect_mobile, 4 notify_connection and 5 notify_updates. Each change is only written to
 * preferences; nothing here acts on the new setting.
 */
package app.vpn.tasks;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.SyveRia.vpn.ui.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

import storage.PrefsStore;

/** Saves the settings switches of SettingsActivity. */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    /**
     * The target is typed as KeyEvent.Callback, not SettingsActivity, so each case must cast it
     * before it can reach prefs.
     */
    public final KeyEvent.Callback target;

    /**
     * Modes 0 to 5 need target to be a SettingsActivity, since the cast would fail otherwise. Any
     * other mode does nothing.
     */
    public SettingsSwitchListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Any mode outside 0 to 5 matches no case and returns without touching either target or
     * preferences.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        KeyEvent.Callback callback = this.target;
        switch (mode) {
            case 0: {
                // If target is not a SettingsActivity, this cast throws a ClassCastException
                // before anything is saved.
                SettingsActivity activity = (SettingsActivity) callback;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PrefsStore prefsStore = activity.prefs;
                // The activity's prefs field is not set yet, so this throws, and the switch change
                // is not stored.
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background. A read right after this sees the new value.
                prefsStore.preferences.edit().putBoolean("kill_switch", isChecked).apply();
                return;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) callback;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Stores the state under auto_connect_boot. Unchecking the switch stores false; it
                // does not remove the key.
                prefsStore.preferences.edit().putBoolean("auto_connect_boot", isChecked).apply();
                return;
            }
            case 2: {
                SettingsActivity activity = (SettingsActivity) callback;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Wi-Fi and mobile auto-connect are kept under separate keys, so each network type
                // can be turned on or off alone.
                prefsStore.preferences.edit().putBoolean("auto_connect_wifi", isChecked).apply();
                return;
            }
            case 3: {
                SettingsActivity activity = (SettingsActivity) callback;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Written the same way as the Wi-Fi key above, under auto_connect_mobile.
                prefsStore.preferences.edit().putBoolean("auto_connect_mobile", isChecked).apply();
                return;
            }
            case 4: {
                SettingsActivity activity = (SettingsActivity) callback;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The two notification switches, modes 4 and 5, use separate keys, so each type of
                // notification is stored alone.
                prefsStore.preferences.edit().putBoolean("notify_connection", isChecked).apply();
                return;
            }
            case 5: {
                SettingsActivity activity = (SettingsActivity) callback;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Mode 5 is the highest mode handled.
                prefsStore.preferences.edit().putBoolean("notify_updates", isChecked).apply();
                return;
            }
        }
    }
}
