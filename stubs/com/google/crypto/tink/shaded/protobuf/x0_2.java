// Stands for protobuf-lite's MessageLiteOrBuilder: b gives the default instance.
package com.google.crypto.tink.shaded.protobuf;

public interface x0_2 {
    a0_2 b();
}
