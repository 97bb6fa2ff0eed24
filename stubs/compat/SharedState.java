// Stands for AppCompatDelegate's shared registry operations: adds a live delegate and drops it again
// (with any whose screen is gone).
package compat;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class SharedState {
    public void add(ThemeDelegate delegate) {
        synchronized (ThemeDelegate.delegatesLock) {
            remove(delegate);
            ThemeDelegate.activeDelegates.add(new WeakReference<>(delegate));
        }
    }

    public void remove(ThemeDelegate delegate) {
        synchronized (ThemeDelegate.delegatesLock) {
            Iterator<WeakReference<ThemeDelegate>> iterator = ThemeDelegate.activeDelegates.iterator();
            while (iterator.hasNext()) {
                ThemeDelegate held = iterator.next().get();
                if (held == null || held == delegate) {
                    iterator.remove();
                }
            }
        }
    }
}
