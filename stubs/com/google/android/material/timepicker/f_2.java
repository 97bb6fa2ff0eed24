// Stands for RadialViewGroup's layout runnable: lays the group's children out again.
package com.google.android.material.timepicker;

public final class f_2 implements Runnable {
    private final g_2 group;

    public f_2(g_2 group) {
        this.group = group;
    }

    @Override
    public void run() {
        group.updateLayoutParams();
    }
}
