/*
 * Handles clicks on the login screen, and kind picks the behaviour. Kind 0 reads and checks the
 * email and password fields, then either shows an inline error or submits them through a
 * coroutine. Kind 1 and every other kind open a fixed web address through an ACTION_VIEW intent.
 * All view state lives on the shared LoginActivity; the listener holds only the activity and the
 * kind.
 */
package app.vpn.tasks;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SyveRia.vpn.ui.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Kotlin null check: it throws if the captured activity is null, before any field
                // is touched.
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                EditText emailField = loginActivity.etEmail;
                if (emailField == null) {
                    // This call always throws, so the null assignment is never reached; an unbound
                    // etEmail fails the click with that exception instead of a
                    // NullPointerException later.
                    Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                    emailField = null;
                }
                Editable emailText = emailField.getText();
                String rawEmail;
                // A null Editable gives an empty string; otherwise surrounding whitespace is
                // trimmed, so '  x ' becomes 'x' and '   ' becomes empty.
                String email = (emailText == null || (rawEmail = emailText.toString()) == null) ? "" : StringsKt.trim(rawEmail).toString();
                EditText passwordField = loginActivity.etPassword;
                if (passwordField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                    passwordField = null;
                }
                Editable passwordText = passwordField.getText();
                String rawPassword;
                // The password is trimmed the same way, so leading or trailing spaces never reach
                // loginUser.
                String password = (passwordText == null || (rawPassword = passwordText.toString()) == null) ? "" : StringsKt.trim(rawPassword).toString();
                // The email check comes first and returns early, so when both fields are empty
                // only the email error is shown, and the button stays enabled.
                if (email.length() == 0) {
                    TextInputLayout emailLayout = loginActivity.tilEmail;
                    if (emailLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tilEmail");
                        emailLayout = null;
                    }
                    emailLayout.setError("Email required");
                    return;
                }
                if (password.length() == 0) {
                    TextInputLayout passwordLayout = loginActivity.tilPassword;
                    if (passwordLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tilPassword");
                        passwordLayout = null;
                    }
                    passwordLayout.setError("Password required");
                    return;
                }
                // Both errors are cleared only once both fields pass, removing messages left from
                // an earlier failed attempt.
                TextInputLayout emailLayout = loginActivity.tilEmail;
                if (emailLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tilEmail");
                    emailLayout = null;
                }
                emailLayout.setError(null);
                TextInputLayout passwordLayout = loginActivity.tilPassword;
                if (passwordLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tilPassword");
                    passwordLayout = null;
                }
                passwordLayout.setError(null);
                View signInButton = loginActivity.btnSignIn;
                if (signInButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSignIn");
                    signInButton = null;
                }
                // Disabling the button before launching keeps a second click from starting a
                // parallel login; nothing in this listener turns it back on.
                signInButton.setEnabled(false);
                TextView signInLabel = loginActivity.btnSignIn;
                if (signInLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSignIn");
                    signInLabel = null;
                }
                signInLabel.setText("Signing in...");
                // launch returns at once, and loginUser runs in the activity's scope with the
                // trimmed values already captured, so later edits to the fields do not affect this
                // attempt.
                BuildersKt.launch(loginActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoginTaskKt.loginUser(loginActivity, email, password, continuation));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://vpn-service.example/forgot-password")));
                break;
            default:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Any kind other than 0 or 1 lands here.
                loginActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://vpn-service.example/register")));
                break;
        }
    }
}
