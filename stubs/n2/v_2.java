// Stands for Material's PasswordToggleEndIconDelegate: f is the field, q() refreshes the toggle icon's state.
package n2;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class v_2 {
    public final EditText f;
    private final TextInputLayout layout;

    public v_2(TextInputLayout layout) {
        this.layout = layout;
        this.f = layout.getEditText();
    }

    public void q() {
        layout.refreshEndIconDrawableState();
    }
}
