/*
 * Handles the confirm button of a code-entry dialog during login. It reads the typed code and
 * rejects anything that is not six characters long after trimming; otherwise it launches a
 * VerifyCodeTask in the activity's coroutine scope. The token, email, account id and tier are
 * bound at construction and forwarded unchanged with the code.
 */
package app.vpn.tasks;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.SyveRia.vpn.ui.LoginActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VerifyCodeDialogListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final LoginActivity activity;
    public final String token;
    public final String email;
    public final int accountId;
    public final String tier;

    public VerifyCodeDialogListener(EditText editText, LoginActivity loginActivity, String token, String email, int accountId, String tier) {
        this.input = editText;
        this.activity = loginActivity;
        this.token = token;
        this.email = email;
        this.accountId = accountId;
        this.tier = tier;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText etInput = this.input;
        LoginActivity loginActivity = this.activity;
        String token = this.token;
        String email = this.email;
        int accountId = this.accountId;
        String tier = this.tier;
        // Kotlin null checks on the captured values; accountId is a primitive and needs none.
        Intrinsics.checkNotNullParameter(etInput, "$input");
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(email, "$email");
        Intrinsics.checkNotNullParameter(tier, "$tier");
        // Whitespace around the entry is removed first, so ' 123456 ' counts as six characters,
        // while '12345' shows the toast.
        String code = StringsKt.trim(etInput.getText().toString()).toString();
        if (code.length() != 6) {
            Toast.makeText(loginActivity, "Enter a 6-digit code", Toast.LENGTH_SHORT).show();
        } else {
            // launch returns at once, and the task gets the trimmed code alongside the bound login
            // values.
            BuildersKt.launch(loginActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new VerifyCodeTask(token, code, loginActivity, email, accountId, tier).run(continuation));
        }
    }
}
