/*
 * Abstract ConstraintLayout base for a radial view group. The constructor inflates
 * material_radial_view_group into itself, sets the white shape drawable u as its background and
 * reads t from the style attributes. Adding or removing a child reposts the runnable s, so several
 * changes in a row leave only one pending run. Subclasses supply n(), which is first called once
 * inflation finishes.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.SyveRia.vpn.R;

import j0.e0_2;
import j0.f0_2;
import j0.w0_2;

import java.util.WeakHashMap;

public abstract class g_2 extends ConstraintLayout {
    /**
     * The background drawable; setBackgroundColor recolors it instead of replacing it.
     */
    public final k2.g_2 u;
    public int t;
    public final f_2 s;

    public g_2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.materialClockStyle);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        k2.g_2 materialShapeDrawable = new k2.g_2();
        this.u = materialShapeDrawable;
        k2.h_2 cornerSize = new k2.h_2(0.5f);
        // The same cornerSize object goes into all four slots, e through h.
        k2.j_2 builder = materialShapeDrawable.a.a.e();
        builder.e = cornerSize;
        builder.f = cornerSize;
        builder.g = cornerSize;
        builder.h = cornerSize;
        materialShapeDrawable.setShapeAppearanceModel(builder.a());
        // -1 is 0xFFFFFFFF, opaque white, used as the initial fill.
        materialShapeDrawable.n(ColorStateList.valueOf(-1));
        WeakHashMap weakHashMap = w0_2.a;
        e0_2.q(this, materialShapeDrawable);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, p1.a_2.z, R.attr.materialClockStyle, 0);
        // Attribute index 0; it is 0 pixels when the style does not set it.
        this.t = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        this.s = new f_2(this);
        // Recycled only after t is read and s is created; the TypedArray must not be used
        // afterward.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        // -1 is View.NO_ID. Children without an id get a generated one, and existing ids are kept.
        if (view.getId() == -1) {
            WeakHashMap weakHashMap = w0_2.a;
            view.setId(f0_2.a());
        }
        Handler handler = getHandler();
        if (handler != null) {
            // Removing before posting keeps at most one pending copy of s. With no handler, as
            // before the view is attached, nothing is scheduled.
            handler.removeCallbacks(this.s);
            handler.post(this.s);
        }
    }

    public abstract void n();

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        n();
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.s);
            handler.post(this.s);
        }
    }

    @Override
    public final void setBackgroundColor(int i) {
        // Keeps the shape by tinting u rather than calling the inherited implementation.
        this.u.n(ColorStateList.valueOf(i));
    }
}
