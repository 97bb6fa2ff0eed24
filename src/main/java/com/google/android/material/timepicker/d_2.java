/*
 * Accessibility delegate for the value views of a ClockFaceView. It describes each view's position
 * in the face to accessibility services, and it turns an accessibility click into a simulated tap
 * on the clock hand.
 */
package com.google.android.material.timepicker;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.SyveRia.vpn.R;

import k0.m_2;
import k0.n_2;

public final class d_2 extends j0.c_2 {
    public final ClockFaceView d;

    public d_2(ClockFaceView view) {
        super();
        this.d = view;
    }

    @Override
    public final void d(View view, n_2 accessibilityNodeInfoCompat) {
        View.AccessibilityDelegate delegate = this.a_3;
        AccessibilityNodeInfo nodeInfo = accessibilityNodeInfoCompat.a;
        delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // Every view this delegate serves must carry the material_value_index tag as an Integer; a
        // missing tag fails on the unboxing.
        int intValue = ((Integer) view.getTag(R.id.material_value_index)).intValue();
        // Index 0 has no predecessor. Every later index is read after the view at index - 1 in
        // ClockFaceView.z, so traversal follows the index order.
        if (intValue > 0) {
            nodeInfo.setTraversalAfter((View) this.d.z.get(intValue - 1));
        }
        accessibilityNodeInfoCompat.h(m_2.a(0, 1, intValue, 1, view.isSelected()));
        nodeInfo.setClickable(true);
        accessibilityNodeInfoCompat.b(k0.h_2.e);
    }

    @Override
    public final boolean g(View view, int i, Bundle bundle) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK; every other action goes to the default
        // handling.
        if (i != 16) {
            return super.g(view, i, bundle);
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        ClockFaceView clockFaceView = this.d;
        // The hit rect is written into the shared ClockFaceView.w rectangle, and its centre
        // becomes the touch point.
        view.getHitRect(clockFaceView.w);
        float centerX = clockFaceView.w.centerX();
        float centerY = clockFaceView.w.centerY();
        ClockHandView clockHandView = clockFaceView.v;
        // Sends a down event (0) and then an up event (1) at the same time and point, as a tap on
        // the hand view would produce.
        clockHandView.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, centerX, centerY, 0));
        clockHandView.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 1, centerX, centerY, 0));
        return true;
    }
}
