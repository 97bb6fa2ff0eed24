/*
 * Text watcher for a ChipTextInputComboView. After every edit it writes a formatted value to the
 * view's a field, and uses "00" whenever the input or the formatted result is empty.
 */
package com.google.android.material.timepicker;

import android.text.Editable;
import android.text.TextUtils;

import e2.m_2;

public final class b_2 extends m_2 {
    public final ChipTextInputComboView a;

    public b_2(ChipTextInputComboView a) {
        this.a = a;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Empty input, such as after deleting every digit, is replaced by "00" passed through the
        // same ChipTextInputComboView.a formatter.
        if (TextUtils.isEmpty(editable)) {
            ChipTextInputComboView chipTextInputComboView = this.a;
            chipTextInputComboView.a.setText(ChipTextInputComboView.a(chipTextInputComboView, "00"));
            return;
        }
        ChipTextInputComboView chipTextInputComboView2 = this.a;
        String formatText = ChipTextInputComboView.a(chipTextInputComboView2, editable);
        // Second fallback: non-empty input can still format to an empty string, which also becomes
        // the formatted "00".
        if (TextUtils.isEmpty(formatText)) {
            formatText = ChipTextInputComboView.a(chipTextInputComboView2, "00");
        }
        chipTextInputComboView2.a.setText(formatText);
    }
}
