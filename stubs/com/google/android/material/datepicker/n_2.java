// Stands for Material's date picker owner: I() closes the picker.
package com.google.android.material.datepicker;

public final class n_2 {
    private final MaterialDatePicker<?> picker;

    public n_2(MaterialDatePicker<?> picker) {
        this.picker = picker;
    }

    public void I() {
        picker.dismiss();
    }
}
