/*
 * One-shot pre-draw hook. On the first frame where the ClockFaceView is shown, it recomputes the
 * view's t offset and pushes it to the hand view.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class c_2 implements ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView a;

    public c_2(ClockFaceView a) {
        this.a = a;
    }

    @Override
    public final boolean onPreDraw() {
        ClockFaceView clockFaceView = this.a;
        // Stays registered while the view is hidden, so the check repeats on each pre-draw;
        // returning true never blocks drawing.
        if (!clockFaceView.isShown()) {
            return true;
        }
        clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Example: height 400, v.d 20 and D 30 give 200 - 20 - 30 = 150.
        int offset = clockFaceView.getHeight() / 2 - clockFaceView.v.d - clockFaceView.D;
        // n() and the hand redraw run only when the value changed.
        if (offset != clockFaceView.t) {
            clockFaceView.t = offset;
            clockFaceView.n();
            ClockHandView clockHandView = clockFaceView.v;
            clockHandView.l = clockFaceView.t;
            clockHandView.invalidate();
        }
        return true;
    }
}
