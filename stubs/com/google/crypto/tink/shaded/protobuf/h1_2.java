// Stands for protobuf-lite's RawMessageInfo: a message's default instance, field info and field names.
package com.google.crypto.tink.shaded.protobuf;

public final class h1_2 {
    public final a0_2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public h1_2(a0_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
