// Stands for protobuf's ExtensionRegistryLite: the extensions known when parsing (none here).
package com.google.crypto.tink.shaded.protobuf;

public final class s_2 {
    public static final s_2 EMPTY = new s_2();
}
