// Stands for GeneratedMessageLite.DefaultInstanceBasedParser: parses into a message of the given default instance.
package com.google.crypto.tink.shaded.protobuf;

public final class z_2 implements d1_2 {
    @Override
    public Object a(a0_2 defaultInstance, k_2 bytes, s_2 registry) throws g0_2 {
        return a0_2.u(defaultInstance, bytes, registry);
    }
}
