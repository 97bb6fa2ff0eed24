/*
 * A Parcelable value that holds four ints, with equality and hashing over all of them.
 */
package com.google.android.material.timepicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class h_2 implements Parcelable {
    public static final Parcelable.Creator<h_2> CREATOR = new c.a_2(19);
    public final int b;
    public final int c;
    public final int d;
    public final int a;

    public h_2(Parcel parcel) {
        // The read order b, c, d, a must match writeToParcel's write order, or the fields swap
        // values when a parcel is read back.
        int readInt = parcel.readInt();
        int readInt2 = parcel.readInt();
        int readInt3 = parcel.readInt();
        int readInt4 = parcel.readInt();
        this.b = readInt;
        this.c = readInt2;
        this.d = readInt3;
        this.a = readInt4;
    }

    @Override
    public final int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof h_2)) {
            return false;
        }
        h_2 other = (h_2) obj;
        // All four fields must match; the order of the comparisons does not change the result.
        return this.b == other.b && this.c == other.c && this.a == other.a && this.d == other.d;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always have equal
        // hash codes. The a, b, c, d order here need not match the parcel order.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.a), Integer.valueOf(this.b), Integer.valueOf(this.c), Integer.valueOf(this.d)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.b);
        parcel.writeInt(this.c);
        parcel.writeInt(this.d);
        parcel.writeInt(this.a);
    }
}
