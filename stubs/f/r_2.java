// Stands for AppCompatActivity, the base of every screen. Each live screen's delegate is kept in the
// night-mode registry (compat.ThemeDelegate), so a night mode chosen in Settings reaches it.
package f;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import compat.ThemeDelegate;
import compat.ThemeDelegateImpl;

public class r_2 extends AppCompatActivity {
    private final ThemeDelegateImpl themeDelegate = new ThemeDelegateImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getDelegate().setLocalNightMode(ThemeDelegate.nightMode);
        ThemeDelegate.sharedState.add(themeDelegate);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ThemeDelegate.sharedState.remove(themeDelegate);
        super.onDestroy();
    }
}
