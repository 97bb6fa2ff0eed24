// Stands for AppCompatDelegateImpl: applies the app's night mode to one screen through its real
// AppCompat delegate.
package compat;

import androidx.appcompat.app.AppCompatActivity;

public final class ThemeDelegateImpl extends ThemeDelegate {
    private final AppCompatActivity activity;

    public ThemeDelegateImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** Setting the screen's own night mode applies it at once (AppCompat recreates the screen if needed). */
    public void applyNightMode(boolean allowRecreation, boolean isLocalChange) {
        activity.getDelegate().setLocalNightMode(nightMode);
    }
}
