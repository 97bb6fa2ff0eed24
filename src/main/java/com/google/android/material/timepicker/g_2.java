/*
 * Abstract ConstraintLayout base for a radial view group. The constructor inflates
 * material_radial_view_group into itself, sets the white shape drawable background as its
 * background and reads radius from the style attributes. Adding or removing a child reposts
 * updateLayoutParamsRunnable, so several changes in a row leave only one pending run. Subclasses
 * supply updateLayoutParams(), which is first called once inflation finishes.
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
import androidx.core.view.ViewCompat;

import com.SyveRia.vpn.R;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public abstract class g_2 extends ConstraintLayout {
    /**
     * The background drawable; setBackgroundColor recolors it instead of replacing it.
     */
    public final MaterialShapeDrawable background;
    public int radius;
    public final f_2 updateLayoutParamsRunnable;

    public g_2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.materialClockStyle);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        this.background = materialShapeDrawable;
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5f);
        // The same cornerSize object goes into all four corners.
        ShapeAppearanceModel.Builder builder = materialShapeDrawable.getShapeAppearanceModel().toBuilder();
        builder.setTopLeftCornerSize(cornerSize);
        builder.setTopRightCornerSize(cornerSize);
        builder.setBottomRightCornerSize(cornerSize);
        builder.setBottomLeftCornerSize(cornerSize);
        materialShapeDrawable.setShapeAppearanceModel(builder.build());
        // -1 is 0xFFFFFFFF, opaque white, used as the initial fill.
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(-1));
        ViewCompat.setBackground(this, materialShapeDrawable);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RadialViewGroup, R.attr.materialClockStyle, 0);
        // Attribute index 0; it is 0 pixels when the style does not set it.
        this.radius = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        this.updateLayoutParamsRunnable = new f_2(this);
        // Recycled only after radius is read and the runnable is created; the TypedArray must not be used
        // afterward.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        // -1 is View.NO_ID. Children without an id get a generated one, and existing ids are kept.
        if (view.getId() == -1) {
            view.setId(ViewCompat.generateViewId());
        }
        Handler handler = getHandler();
        if (handler != null) {
            // Removing before posting keeps at most one pending copy of the runnable. With no handler, as
            // before the view is attached, nothing is scheduled.
            handler.removeCallbacks(this.updateLayoutParamsRunnable);
            handler.post(this.updateLayoutParamsRunnable);
        }
    }

    public abstract void updateLayoutParams();

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        updateLayoutParams();
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.updateLayoutParamsRunnable);
            handler.post(this.updateLayoutParamsRunnable);
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Keeps the shape by tinting background rather than calling the inherited implementation.
        this.background.setFillColor(ColorStateList.valueOf(color));
    }
}
