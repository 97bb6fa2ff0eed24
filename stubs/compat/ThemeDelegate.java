// Stands for AppCompatDelegate's static night-mode state: the app's night mode and the weak set of the
// live screens' delegates, guarded by one lock.
package compat;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;

public abstract class ThemeDelegate {
    public static final SharedState sharedState = new SharedState();
    public static int nightMode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
    public static final Object delegatesLock = new Object();
    public static final ArraySet<WeakReference<ThemeDelegate>> activeDelegates = new ArraySet<>(0);
}
