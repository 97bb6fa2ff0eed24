// Stands for Material's DropdownMenuEndIconDelegate: u() opens the dropdown, or closes it when open.
package n2;

import android.widget.AutoCompleteTextView;

public final class k_2 {
    private final AutoCompleteTextView view;

    public k_2(AutoCompleteTextView view) {
        this.view = view;
    }

    public void u() {
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.showDropDown();
        }
    }
}
