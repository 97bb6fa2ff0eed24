package app.crypto.keyproto;

import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.d1_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.h1_2;
import com.google.crypto.tink.shaded.protobuf.k_2;
import com.google.crypto.tink.shaded.protobuf.s_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

public final class KeySizeParams extends a0_2 {
    private static final KeySizeParams DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static volatile d1_2 PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int keySize_;
    private int version_;

    static {
        KeySizeParams keySizeParams = new KeySizeParams();
        DEFAULT_INSTANCE = keySizeParams;
        a0_2.w(KeySizeParams.class, keySizeParams);
    }

    public static KeySizeBuilder newBuilder() {
        return (KeySizeBuilder) DEFAULT_INSTANCE.k();
    }

    public static KeySizeParams parseFrom(k_2 bytes, s_2 registry) throws g0_2 {
        return (KeySizeParams) a0_2.u(DEFAULT_INSTANCE, bytes, registry);
    }

    public static void setKeySize(KeySizeParams keySizeParams, int keySize) {
        keySizeParams.keySize_ = keySize;
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    // Generated-message operations, selected by index (0 is not a valid index).
    @Override
    public final Object l(int method) {
        if (method == 0) {
            throw null;
        }
        int operation = method - 1;
        if (operation == 0) {
            return (byte) 1;
        }
        if (operation == 1) {
            return null;
        }
        if (operation == 2) {
            return new h1_2(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
        }
        if (operation == 3) {
            return new KeySizeParams();
        }
        if (operation == 4) {
            return new KeySizeBuilder(DEFAULT_INSTANCE);
        }
        if (operation == 5) {
            return DEFAULT_INSTANCE;
        }
        if (operation != 6) {
            throw new UnsupportedOperationException();
        }
        d1_2 parser = PARSER;
        if (parser == null) {
            synchronized (KeySizeParams.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new z_2();
                    PARSER = parser;
                }
            }
        }
        return parser;
    }
}
