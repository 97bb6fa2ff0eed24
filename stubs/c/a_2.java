// Stands for a shared Parcelable.Creator that makes the parcelable of its kind (19: timepicker's h_2).
package c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.timepicker.h_2;

public final class a_2 implements Parcelable.Creator {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 19) {
            return new h_2(parcel);
        }
        throw new IllegalArgumentException("Unknown parcelable kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 19) {
            return new h_2[size];
        }
        throw new IllegalArgumentException("Unknown parcelable kind " + kind);
    }
}
