/*
 * Starts ApiServer, which points the app's settings at its port, then builds each screen with
 * Robolectric. It waits on the main looper between steps and dumps each screen with show(). Only a
 * failed sign-in stops the run. A slow main screen is still shown as it stands.
 */
package com.SyveRia.vpn

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import apistandin.ApiServer
import com.SyveRia.vpn.ui.LoginActivity
import com.SyveRia.vpn.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the program in Robolectric, its host: the API stand-in on a loopback port, then the launcher
 * screen. It prints what the screen shows and saves a PNG of it, signs in as an account of the
 * stand-in's data (-Demail, -Dpassword), and does the same for the main screen.
 * Run: mvn -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun run() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        show(login, "sign-in")

        login.findViewById<EditText>(R.id.et_email).setText(System.getProperty("email", "demo@syveria.test"))
        login.findViewById<EditText>(R.id.et_password).setText(System.getProperty("password", "demo1234"))
        login.btnSignIn.performClick()
        // Sign-in runs off the main thread, and the activity finishing marks its end.
        idleUntil { login.isFinishing }
        val next = shadowOf(app).nextStartedActivity
        // idleUntil returns silently on timeout, so this check is what fails a sign-in that never
        // opened the main screen.
        check(next?.component?.className == MainActivity::class.java.name) { "Sign-in did not open the main screen" }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Waits for the status and tier loaded from the server so the picture shows filled-in
        // data.
        idleUntil { main.tvStatus.text == "Ready" && main.tvDashTier.text.isNotEmpty() }
        show(main, "main")
    }

    /**
     * Unlike TestSupport's version, this tests the condition before idling and gives up after 20 s
     * without failing.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("=== $name screen ===")
        texts(root).forEach { println("  $it") }
        // The decor view gets an exact 720x1600 measure and layout to fill the bitmap. NATIVE
        // graphics mode makes the canvas draw real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1600)
        val bitmap = Bitmap.createBitmap(720, 1600, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture: ${file.absolutePath})")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is EditText -> listOf("[${view.hint ?: ""}: ${view.text}]")
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
