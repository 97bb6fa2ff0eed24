/*
 * Keeps a boolean array in step with a multi-choice dialog. Each tap writes the tapped item's new
 * state into the array slot at the same position.
 */
package app.vpn.tasks;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/** Records which apps are ticked in the split tunnel dialog of SettingsActivity. */
public final class AppCheckedListener implements DialogInterface.OnMultiChoiceClickListener {

    public final boolean[] checked;

    public AppCheckedListener(boolean[] checked) {
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        boolean[] checked = this.checked;
        Intrinsics.checkNotNullParameter(checked, "$checked");
        // The position indexes the array directly, so the array must be at least as long as the
        // dialog's item list, or this throws.
        checked[which] = isChecked;
    }
}
