// Stands for ViewCompat's static table of views and their property animators.
package j0;

import java.util.WeakHashMap;

public final class w0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private w0_2() {
    }
}
