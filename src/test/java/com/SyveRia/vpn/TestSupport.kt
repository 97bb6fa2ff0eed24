package com.SyveRia.vpn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import apistandin.ApiServer
import app.network.ApiClient
import com.SyveRia.vpn.service.SyveRiaVpnService
import compat.ThemeDelegate
import connection.ConnectionState
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import storage.PrefsStore
import java.time.Duration

/** Each test gets a fresh API stand-in on a loopback port and the app's static state reset. */
abstract class TestSupport {
    lateinit var server: ApiServer
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()
    val prefs get() = PrefsStore(app).preferences

    @Before
    fun startServer() {
        server = ApiServer.start()
        ApiClient.authToken = null
        SyveRiaVpnService.state = ConnectionState.DISCONNECTED
        SyveRiaVpnService.lastConfig = null
        SyveRiaVpnService.reconnectAttempts = 0
        SyveRiaVpnService.instance = null
        ThemeDelegate.nightMode = -100
        ThemeDelegate.activeDelegates.clear()
        ShadowVpnService.setPrepareResult(Intent())
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until the condition holds; work on other threads goes on meanwhile. */
    fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            Thread.sleep(10)
        }
    }

    /** Signs in through the API as a user would and stores what LoginActivity stores. */
    fun signIn(email: String = "demo@syveria.test", password: String = "demo1234") {
        val reply = ApiClient.post("/api/app/login", JSONObject().put("email", email).put("password", password)).getOrThrow()
        prefs.edit().putString("auth_token", reply.getString("token")).putString("user_email", email)
            .putInt("user_id", reply.getInt("user_id")).putString("user_tier", reply.getString("tier")).commit()
        ApiClient.authToken = reply.getString("token")
    }

    fun <T : Activity> start(type: Class<T>): ActivityController<T> = Robolectric.buildActivity(type).setup()

    fun nextStarted() = shadowOf(app).nextStartedActivity

    /** Every screen or page started since the last look, oldest first. */
    fun allStarted() = generateSequence { nextStarted() }.toList().asReversed()

    /** The row at that position of a list, laid out as on a tall screen. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 20_000)
        list.scrollToPosition(position)
        list.layout(0, 0, 1000, 20_000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The dialog shown last, and its message. */
    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun dialogText() = dialog().findViewById<TextView>(android.R.id.message)?.text.toString()
}

/** The first view of that type in this view's tree. */
inline fun <reified T : View> View.find(): T? = find(T::class.java)

fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

