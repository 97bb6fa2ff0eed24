// Stands for ByteString.LiteralByteString: a ByteString over an array of its own.
package com.google.crypto.tink.shaded.protobuf;

public final class j_2 extends k_2 {
    public j_2(byte[] bytes) {
        super(bytes);
    }
}
