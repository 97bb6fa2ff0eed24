package app.crypto.keyproto;

import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.shaded.protobuf.y_2;

public final class KeySizeBuilder extends y_2 implements x0_2 {
    @Override
    public final a0_2 b() {
        return a;
    }

    @Override
    public final Object clone() {
        return e_4();
    }

    public KeySizeBuilder(a0_2 defaultInstance) {
        super(defaultInstance);
    }
}
