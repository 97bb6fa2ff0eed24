// Stands for ShapeAppearanceModel.Builder: e, f, g, h are the four corner sizes, a() builds the model.
package k2;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class j_2 {
    private final ShapeAppearanceModel.Builder builder;
    public CornerSize e;
    public CornerSize f;
    public CornerSize g;
    public CornerSize h;

    public j_2(ShapeAppearanceModel.Builder builder) {
        this.builder = builder;
    }

    public ShapeAppearanceModel a() {
        if (e != null) builder.setTopLeftCornerSize(e);
        if (f != null) builder.setTopRightCornerSize(f);
        if (g != null) builder.setBottomRightCornerSize(g);
        if (h != null) builder.setBottomLeftCornerSize(h);
        return builder.build();
    }
}
