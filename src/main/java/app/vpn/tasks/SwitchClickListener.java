/*
 * One click listener shared by several screens, where kind decides how the owner object is cast
 * and used. Kinds 0, 1 and 2 close their activity, kind 4 empties a text field, and the default
 * case toggles whether a text view masks its text. An owner of the wrong type for its kind fails
 * with ClassCastException.
 */
package app.vpn.tasks;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SyveRia.vpn.ui.IpActivity;
import com.SyveRia.vpn.ui.ParentalActivity;
import com.SyveRia.vpn.ui.SmartHomeActivity;
import com.SyveRia.vpn.util.AppLogger;
import com.google.android.material.datepicker.n_2;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public SwitchClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 5 -> ((n2.k_2) this.owner).u();
            case 0 -> {
                IpActivity ipActivity = (IpActivity) this.owner;
                Intrinsics.checkNotNullParameter(ipActivity, "this$0");
                // Only the IpActivity branch logs the back press before finishing.
                AppLogger.INSTANCE.user("IpActivity — back pressed");
                ipActivity.finish();
            }
            case 1 -> {
                ParentalActivity parentalActivity = (ParentalActivity) this.owner;
                Intrinsics.checkNotNullParameter(parentalActivity, "this$0");
                parentalActivity.finish();
            }
            case 2 -> {
                SmartHomeActivity smartHomeActivity = (SmartHomeActivity) this.owner;
                Intrinsics.checkNotNullParameter(smartHomeActivity, "this$0");
                smartHomeActivity.finish();
            }
            case 3 -> {
                n_2 picker = (n_2) this.owner;
                picker.I();
                throw null;
            }
            case 4 -> {
                n2.d_2 clearTextDelegate = (n2.d_2) this.owner;
                EditText editText = clearTextDelegate.i;
                // With no edit text bound, the click does nothing; otherwise the text is cleared
                // in place through its Editable.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) text.clear();
                    clearTextDelegate.q();
                }
            }
            default -> {
                n2.v_2 pt = (n2.v_2) this.owner;
                TextView tv = pt.f;
                if (tv != null) {
                    // The cursor position is read before the transformation changes and is put
                    // back afterwards, so toggling does not move it.
                    int selectionEnd = tv.getSelectionEnd();
                    // A masked field is unmasked; any other transformation, including none, is
                    // replaced by password masking.
                    if (pt.f != null && pt.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        pt.f.setTransformationMethod(null);
                    } else {
                        pt.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no cursor, and that value is not
                    // restored.
                    if (selectionEnd >= 0) {
                        pt.f.setSelection(selectionEnd);
                    }
                    pt.q();
                }
            }
        }
    }
}
