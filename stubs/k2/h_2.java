// Stands for Material's RelativeCornerSize: a corner size as a fraction of the shape's shorter side.
package k2;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

public final class h_2 implements CornerSize {
    private final RelativeCornerSize size;

    public h_2(float percent) {
        size = new RelativeCornerSize(percent);
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size.getCornerSize(bounds);
    }
}
