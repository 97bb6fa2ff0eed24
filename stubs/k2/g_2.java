// Stands for Material's MaterialShapeDrawable: a is its state (here the drawable itself), e() a builder of
// its shape, n() its fill colour.
package k2;

import android.content.res.ColorStateList;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class g_2 extends MaterialShapeDrawable {
    public final g_2 a = this;

    public j_2 e() {
        return new j_2(getShapeAppearanceModel().toBuilder());
    }

    public void n(ColorStateList fill) {
        setFillColor(fill);
    }
}
