package app.crypto.keyproto;

import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.d1_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.h1_2;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.k_2;
import com.google.crypto.tink.shaded.protobuf.s_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

public final class VersionedKey extends a0_2 {
    private static final VersionedKey DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile d1_2 PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private k_2 keyValue_ = k_2.b;
    private int version_;

    static {
        VersionedKey defaultInstance = new VersionedKey();
        DEFAULT_INSTANCE = defaultInstance;
        a0_2.w(VersionedKey.class, defaultInstance);
    }

    public static void setKeyValue(VersionedKey versionedKey, j_2 keyValue) {
        versionedKey.getClass();
        versionedKey.keyValue_ = keyValue;
    }

    public static void clearVersion(VersionedKey versionedKey) {
        versionedKey.version_ = 0;
    }

    public static KeyDataBuilder newBuilder() {
        return (KeyDataBuilder) DEFAULT_INSTANCE.k();
    }

    public static VersionedKey parseFrom(k_2 bytes, s_2 registry) throws g0_2 {
        return (VersionedKey) a0_2.u(DEFAULT_INSTANCE, bytes, registry);
    }

    public final k_2 getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    // Generated-message operations, selected by index (0 is not a valid index).
    @Override
    public final Object l(int method) {
        if (method == 0) {
            throw null;
        }
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new h1_2(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKey();
            case 4:
                return new KeyDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                d1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKey.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new z_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
