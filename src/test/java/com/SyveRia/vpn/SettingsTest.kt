/*
 * Tests the settings screen. Each switch or spinner change is written to prefs and read back when
 * the screen is opened again. The dark theme must also reach activities opened later. Split tunnel
 * lists installed launcher apps, which are added here through the package manager shadow, and
 * saves the ticked package names. Reset clears prefs and the cache directory, then opens sign-in.
 * Log export goes through AppLogger, whose contents the share intent must match.
 */
package com.SyveRia.vpn

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.Spinner
import android.widget.Switch
import androidx.appcompat.app.AppCompatDelegate
import com.SyveRia.vpn.ui.LoginActivity
import com.SyveRia.vpn.ui.MainActivity
import com.SyveRia.vpn.ui.SettingsActivity
import com.SyveRia.vpn.util.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The settings screen's switches, spinners, split tunnel, reset and log export. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : TestSupport() {

    /**
     * Maps each switch id to its pref key. Iteration order matches the expected lists below, which
     * go in the same order.
     */
    private val switches = mapOf(R.id.sw_kill_switch to "kill_switch", R.id.sw_auto_boot to "auto_connect_boot",
        R.id.sw_auto_wifi to "auto_connect_wifi", R.id.sw_auto_mobile to "auto_connect_mobile",
        R.id.sw_notify_connection to "notify_connection", R.id.sw_notify_updates to "notify_updates")

    private fun openSettings() = start(SettingsActivity::class.java).get()

    /**
     * Each package gets a launcher activity, so it appears among the apps the split tunnel dialog
     * offers.
     */
    private fun install(packageName: String, label: String) {
        val shadowPm = shadowOf(app.packageManager)
        shadowPm.installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        })
        val main = ComponentName(packageName, "$packageName.Main")
        shadowPm.addActivityIfNotPresent(main)
        shadowPm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun settingsOpensFromTheMainScreen() {
        signIn()
        val main = start(MainActivity::class.java).get()
        allStarted()
        main.btnSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun switchesAndSpinnersSurviveARestartOfTheScreen() {
        val settings = openSettings()
        // Each switch is clicked once, so the saved values are the inverse of the defaults:
        // defaults of true, false, false, false, true, true give false, true, true, true, false,
        // false.
        for (id in switches.keys) settings.findViewById<Switch>(id).performClick()
        settings.findViewById<Spinner>(R.id.sp_language).setSelection(1)
        settings.findViewById<Spinner>(R.id.sp_theme).setSelection(2)
        // Language position 1 stores "fr" and theme position 2 stores "light". Both are awaited
        // because the spinner listeners run asynchronously.
        idleUntil { prefs.getString("language", null) == "fr" && prefs.getString("dark_mode", null) == "light" }
        assertEquals(listOf(false, true, true, true, false, false), switches.values.map { prefs.getBoolean(it, false) })
        val again = openSettings()
        // A fresh instance has to show the saved values, proving the screen reads prefs on start.
        assertEquals(listOf(false, true, true, true, false, false), switches.keys.map { again.findViewById<Switch>(it).isChecked })
        assertEquals(1, again.findViewById<Spinner>(R.id.sp_language).selectedItemPosition)
        assertEquals(2, again.findViewById<Spinner>(R.id.sp_theme).selectedItemPosition)
    }

    @Test
    fun darkTurnsTheRunningAppToNightMode() {
        val settings = openSettings()
        settings.findViewById<Spinner>(R.id.sp_theme).setSelection(1)
        idleUntil { prefs.getString("dark_mode", null) == "dark" }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settings.delegate.localNightMode)
        val later = start(LoginActivity::class.java).get()
        // An activity started afterwards is also in night mode, so the setting applies app-wide,
        // not only to this screen.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, later.delegate.localNightMode)
    }

    @Test
    fun splitTunnelSavesTheTickedPackages() {
        install("c.d", "Beta")
        install("a.b", "Alpha")
        install("e.f", "Gamma")
        // e.f is pre-selected, so its row starts ticked.
        prefs.edit().putString("split_tunnel_apps", "e.f").commit()
        val settings = openSettings()
        settings.findViewById<View>(R.id.btn_split_tunnel).performClick()
        val list = dialog().listView
        // Measure and layout create the child views, without which getChildAt returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Rows are sorted by label, although the packages were installed in a different order.
        assertEquals(listOf("Alpha", "Beta", "Gamma"), (0 until list.count).map { list.adapter.getItem(it).toString() })
        assertEquals(listOf(false, false, true), (0 until list.count).map { list.isItemChecked(it) })
        // The clicks tick Alpha and Beta and untick Gamma, so the saved list is "a.b,c.d" and the
        // toast counts 2 apps.
        list.performItemClick(list.getChildAt(0), 0, 0)
        list.performItemClick(list.getChildAt(1), 1, 1)
        list.performItemClick(list.getChildAt(2), 2, 2)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("a.b,c.d", prefs.getString("split_tunnel_apps", null))
        assertEquals("2 apps will bypass VPN", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resetClearsPrefsAndCacheAndOpensSignIn() {
        prefs.edit().putString("auth_token", "t").commit()
        // A file in a subdirectory checks that clearing also removes nested content.
        File(app.cacheDir, "images/a.png").apply { parentFile!!.mkdirs(); writeText("x") }
        val settings = openSettings()
        settings.findViewById<View>(R.id.btn_clear_cache).performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { settings.isFinishing }
        assertTrue(prefs.all.isEmpty())
        // listFiles may return null, so either null or empty counts as cleared.
        assertTrue(app.cacheDir.listFiles().isNullOrEmpty())
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun exportShowsSharesAndClearsTheLog() {
        AppLogger.user("exported line")
        val settings = openSettings()
        settings.findViewById<View>(R.id.btn_export_logs).performClick()
        assertTrue(dialogText().contains("[USER] exported line"))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The started activity wraps the share intent in EXTRA_INTENT, as a chooser does, and the
        // log text is read from that inner intent.
        val share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(AppLogger.getLog(), share.getStringExtra(Intent.EXTRA_TEXT))

        settings.findViewById<View>(R.id.btn_export_logs).performClick()
        // The neutral button clears the log instead of sharing.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Logs cleared" }
        assertFalse(AppLogger.getLog().contains("exported line"))
        settings.findViewById<View>(R.id.btn_export_logs).performClick()
        // With the log empty, export shows a toast instead of the dialog.
        assertEquals("No logs to export", ShadowToast.getTextOfLatestToast())
    }
}
