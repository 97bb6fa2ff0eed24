/*
 * Runs LoginActivity and MainActivity under Robolectric against the ApiServer that TestSupport
 * starts for each test. Each test types into the form, then idles until the reply, which arrives
 * on another thread, shows up as a toast, a dialog or the activity finishing. It reads the result
 * from prefs, ApiClient.authToken and the queue of started intents, which nextStarted() empties
 * one intent at a time.
 */
package com.SyveRia.vpn

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.network.ApiClient
import com.SyveRia.vpn.service.SyveRiaVpnService
import com.SyveRia.vpn.ui.LoginActivity
import com.SyveRia.vpn.ui.MainActivity
import com.SyveRia.vpn.util.AppLogger
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import connection.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The start, sign-in with and without two-factor, and log out. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : TestSupport() {

    /**
     * Each call starts a fresh sign-in; its result comes asynchronously, so callers idle before
     * checking.
     */
    private fun type(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.et_email).setText(email)
        activity.findViewById<EditText>(R.id.et_password).setText(password)
        activity.findViewById<View>(R.id.btn_sign_in).performClick()
    }

    @Test
    fun layoutsInflateWithTheMaterialTheme() {
        // Material widgets check their theme when built, so the inflater gets a context wrapped in
        // the app theme, not the bare application.
        val view = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_SyveRiaVPN)).inflate(R.layout.activity_main, null)
        assertTrue(view.findViewById<View>(R.id.btn_connect) is MaterialButton)
    }

    @Test
    fun launcherShowsSignInAndStartsTheLog() {
        val activity = start(LoginActivity::class.java).get()
        assertNotNull(activity.findViewById<TextInputLayout>(R.id.til_email))
        assertTrue(AppLogger.getLog().contains("Started"))
    }

    @Test
    fun storedTokenGoesStraightToTheMainScreen() {
        // commit() writes at once, so the token is present when LoginActivity reads prefs during
        // setup.
        prefs.edit().putString("auth_token", "stored-token").commit()
        val activity = start(LoginActivity::class.java).get()
        assertEquals("stored-token", ApiClient.authToken)
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyFieldsShowTheirErrors() {
        val activity = start(LoginActivity::class.java).get()
        // An email of only spaces counts as empty, so its error shows although the password is
        // set.
        type(activity, "  ", "secret")
        assertEquals("Email required", activity.tilEmail.error)
        type(activity, "demo@syveria.test", "")
        assertEquals("Password required", activity.tilPassword.error)
    }

    @Test
    fun wrongPasswordShowsTheFailureAndGivesTheButtonBack() {
        val activity = start(LoginActivity::class.java).get()
        type(activity, "demo@syveria.test", "wrong")
        // The toast text is the prefix plus the server's 401 message.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Login failed: Invalid email or password", ShadowToast.getTextOfLatestToast())
        // After a failure the button is enabled again with its label back, and no token is kept.
        assertTrue(activity.btnSignIn.isEnabled)
        assertEquals("SIGN IN", activity.btnSignIn.text.toString())
        assertNull(prefs.getString("auth_token", null))
    }

    @Test
    fun rightPasswordStoresTheTokenAndOpensTheMainScreen() {
        val activity = start(LoginActivity::class.java).get()
        type(activity, "demo@syveria.test", "demo1234")
        idleUntil { activity.isFinishing }
        assertNotNull(prefs.getString("auth_token", null))
        assertEquals(prefs.getString("auth_token", null), ApiClient.authToken)
        assertEquals("starter", prefs.getString("user_tier", null))
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun twoFactorAccountNeedsTheServersCode() {
        // ApiServer prints the 2FA code to standard output, so output is captured to read the code
        // back.
        val console = ByteArrayOutputStream()
        val out = System.out
        val activity = start(LoginActivity::class.java).get()
        // Each call signs in again, so the server issues a new token and code. The code lambda
        // runs only once the dialog shows, after the new code is printed. reset() clears the last
        // dialog so the next wait sees a new one.
        fun enterCode(code: () -> String) {
            type(activity, "secure@syveria.test", "secure1234")
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            dialog().window!!.decorView.find<EditText>()!!.setText(code())
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowDialog.reset()
        }
        System.setOut(PrintStream(console, true))
        try {
            enterCode { "12345" }
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Enter a 6-digit code", ShadowToast.getTextOfLatestToast())
            assertNull(prefs.getString("auth_token", null))
            // The console now holds two codes, one per sign-in, and last() takes the one for the
            // token the dialog waits on.
            enterCode { Regex("2FA code for secure@syveria.test: (\\d{6})").findAll(console.toString()).last().groupValues[1] }
        } finally {
            // Restored in finally so a failing assertion leaves standard output working for later
            // tests.
            System.setOut(out)
        }
        idleUntil { activity.isFinishing }
        assertNotNull(prefs.getString("auth_token", null))
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun forgotPasswordAndRegisterOpenTheirPages() {
        val activity = start(LoginActivity::class.java).get()
        activity.findViewById<TextView>(R.id.tv_forgot_password).performClick()
        assertEquals("https://vpn-service.example/forgot-password", nextStarted().dataString)
        activity.findViewById<TextView>(R.id.tv_register).performClick()
        assertEquals("https://vpn-service.example/register", nextStarted().dataString)
    }

    @Test
    fun logOutEmptiesPrefsTakesTheTunnelDownAndReturnsToSignIn() {
        signIn()
        val main = start(MainActivity::class.java).get()
        // With the tunnel marked connected, logging out must send DISCONNECT to the service.
        SyveRiaVpnService.state = ConnectionState.CONNECTED
        main.findViewById<View>(R.id.btn_logout).performClick()
        assertTrue(prefs.all.isEmpty())
        assertEquals("com.SyveRia.vpn.DISCONNECT", shadowOf(app).nextStartedService.action)
        assertTrue(main.isFinishing)
        // Other screens may have been started before, so intents are skipped until
        // LoginActivity's; null means it never came.
        var next: Intent? = nextStarted()
        while (next != null && next.component?.className != LoginActivity::class.java.name) next = nextStarted()
        assertNotNull(next)
        assertTrue(SyveRiaVpnService.isOurOwnRestart)
    }
}
