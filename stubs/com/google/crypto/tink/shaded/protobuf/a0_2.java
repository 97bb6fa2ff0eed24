// Stands for protobuf-lite's GeneratedMessageLite under its short name (as Tink shades it): l is the
// message's dynamic method (1 is-initialized, 3 message info, 4 new instance, 5 new builder,
// 6 default instance, 7 parser), w registers the default instance, k makes a builder, u parses.
package com.google.crypto.tink.shaded.protobuf;

import java.util.concurrent.ConcurrentHashMap;

public abstract class a0_2 {
    private static final ConcurrentHashMap<Class<?>, a0_2> defaults = new ConcurrentHashMap<>();

    public abstract Object l(int method);

    public static void w(Class<?> type, a0_2 defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    public final y_2 k() {
        return (y_2) l(5);
    }

    /** Empty bytes parse to a new message; anything else needs the schema, which these messages lack. */
    public static a0_2 u(a0_2 defaultInstance, k_2 bytes, s_2 registry) throws g0_2 {
        if (bytes.size() != 0) {
            throw new g0_2("No schema to parse " + defaultInstance.getClass().getName());
        }
        return (a0_2) defaultInstance.l(4);
    }
}
