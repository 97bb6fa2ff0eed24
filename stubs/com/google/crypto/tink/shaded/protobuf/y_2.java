// Stands for GeneratedMessageLite.Builder: a is the default instance it builds from, e_4 a fresh copy.
package com.google.crypto.tink.shaded.protobuf;

public abstract class y_2 implements Cloneable {
    public final a0_2 a;

    protected y_2(a0_2 defaultInstance) {
        this.a = defaultInstance;
    }

    protected final Object e_4() {
        return a.k();
    }
}
