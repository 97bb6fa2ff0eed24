/*
 * Click listener bound to a TimePickerView at construction; its onClick leaves both the clicked
 * view and the picker unchanged.
 */
package com.google.android.material.timepicker;

import android.view.View;

public final class j_2 implements View.OnClickListener {
    public final TimePickerView a;

    public j_2(TimePickerView a) {
        this.a = a;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored.
    }
}
