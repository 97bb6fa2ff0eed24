// Stands for ViewCompat's background setter.
package j0;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class e0_2 {
    private e0_2() {
    }

    public static void q(View view, Drawable background) {
        ViewCompat.setBackground(view, background);
    }
}
