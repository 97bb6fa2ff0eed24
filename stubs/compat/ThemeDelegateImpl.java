// Stands for AppCompatDelegateImpl: applies the app's night mode to one screen through its real
// AppCompat delegate.
package compat;

import androidx.appcompat.app.AppCompatActivity;

public final class ThemeDelegateImpl extends ThemeDelegate {
    private final AppCompatActivity activity;

    public ThemeDelegateImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    public boolean applyNightMode(boolean allowRecreation, boolean isLocalChange) {
        activity.getDelegate().setLocalNightMode(nightMode);
        return activity.getDelegate().applyDayNight();
    }
}
