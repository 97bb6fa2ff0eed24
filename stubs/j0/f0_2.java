// Stands for ViewCompat's view id generator.
package j0;

import androidx.core.view.ViewCompat;

public final class f0_2 {
    private f0_2() {
    }

    public static int a() {
        return ViewCompat.generateViewId();
    }
}
