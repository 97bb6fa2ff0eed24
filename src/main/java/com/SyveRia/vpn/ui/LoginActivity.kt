package com.SyveRia.vpn.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import app.network.ApiClient
import app.vpn.tasks.LoginClickListener
import com.SyveRia.vpn.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import storage.PrefsStore

/** Sign-in screen and the launcher: a stored token goes straight on to the main screen. */
class LoginActivity : f.r_2() {

    lateinit var etEmail: EditText
    lateinit var etPassword: EditText
    lateinit var tilEmail: TextInputLayout
    lateinit var tilPassword: TextInputLayout
    lateinit var btnSignIn: MaterialButton
    lateinit var prefs: PrefsStore
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PrefsStore(this)
        val token = prefs.preferences.getString("auth_token", null)
        if (token != null) {
            ApiClient.authToken = token
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_login)
        etEmail = findViewById(R.id.et_email)
        etPassword = findViewById(R.id.et_password)
        tilEmail = findViewById(R.id.til_email)
        tilPassword = findViewById(R.id.til_password)
        btnSignIn = findViewById(R.id.btn_sign_in)
        btnSignIn.setOnClickListener(LoginClickListener(this, 0))
        findViewById<android.view.View>(R.id.tv_forgot_password).setOnClickListener(LoginClickListener(this, 1))
        findViewById<android.view.View>(R.id.tv_register).setOnClickListener(LoginClickListener(this, 2))
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
