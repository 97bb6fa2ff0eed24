// Stands for protobuf-lite's Parser.
package com.google.crypto.tink.shaded.protobuf;

public interface d1_2 {
    Object a(a0_2 defaultInstance, k_2 bytes, s_2 registry) throws g0_2;
}
