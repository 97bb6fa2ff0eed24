// Stands for AppCompat's AlertDialog.Builder under its short names: f title, c message, e positive,
// d negative, g show; b holds the params. g builds and shows a real AppCompat dialog from them.
package f;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class n_2 {
    public final Object b = new j_2();
    private final Context context;

    public n_2(Context context) {
        this.context = context;
    }

    public void f(CharSequence title) {
        ((j_2) b).title = title;
    }

    public void c(CharSequence message) {
        ((j_2) b).message = message;
    }

    public void e(CharSequence text, DialogInterface.OnClickListener listener) {
        ((j_2) b).positiveText = text;
        ((j_2) b).positiveListener = listener;
    }

    public void d(CharSequence text, DialogInterface.OnClickListener listener) {
        ((j_2) b).negativeText = text;
        ((j_2) b).negativeListener = listener;
    }

    public AlertDialog g() {
        j_2 params = (j_2) b;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(params.title);
        if (params.n != null && params.s) {
            builder.setMultiChoiceItems(params.n, params.r, params.v);
        } else if (params.message != null) {
            builder.setMessage(params.message);
        }
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, params.negativeListener);
        }
        if (params.k != null) {
            builder.setNeutralButton(params.k, params.l);
        }
        return builder.show();
    }
}
