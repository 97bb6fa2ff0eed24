// Stands for protobuf's ByteString: immutable bytes; b is the empty string.
package com.google.crypto.tink.shaded.protobuf;

public class k_2 {
    public static final k_2 b = new j_2(new byte[0]);
    protected final byte[] bytes;

    protected k_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public final int size() {
        return bytes.length;
    }
}
