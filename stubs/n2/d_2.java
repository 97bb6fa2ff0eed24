// Stands for Material's ClearTextEndIconDelegate: i is the field, q() shows the clear icon while it holds text.
package n2;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class d_2 {
    public final EditText i;
    private final TextInputLayout layout;

    public d_2(TextInputLayout layout) {
        this.layout = layout;
        this.i = layout.getEditText();
    }

    public void q() {
        layout.setEndIconVisible(i != null && i.getText() != null && i.getText().length() > 0);
    }
}
