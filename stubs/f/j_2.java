// Stands for AppCompat's AlertController.AlertParams: what a dialog builder has been given.
package f;

import android.content.DialogInterface;

public final class j_2 {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    /** Neutral button text and listener. */
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    /** List items, their ticks, whether the list is multi-choice, and its tick listener. */
    public CharSequence[] n;
    public boolean[] r;
    public boolean s;
    public DialogInterface.OnMultiChoiceClickListener v;
}
