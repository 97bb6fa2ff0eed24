/*
 * Keeps a rolling text log in app storage and mirrors each line to Logcat. init sets the file and
 * must run before anything is written to it. The typed helpers format their messages and pass them
 * to the synchronized log, which appends, mirrors and trims.
 */
package com.SyveRia.vpn.util

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes structured logs to an app-private file.
 * Lines are appended to LOG_FILE in the app's files directory and trimmed at MAX_LINES.
 */
object AppLogger {

    private const val LOG_FILE = "acme_app.log"
    private const val MAX_LINES = 2000
    /**
     * Stays null until init runs; until then log reaches only Logcat and getLog returns the
     * placeholder.
     */
    private var logFile: File? = null
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun init(context: Context) {
        logFile = File(context.filesDir, LOG_FILE)
        log("APP", "=== Acme VPN Started ===")
        log("APP", "Device: ${Build.MANUFACTURER} ${Build.MODEL}")
        log("APP", "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
    }

    // ── Log Levels ────────────────────────────────────────────────

    @Synchronized
    fun log(tag: String, message: String) {
        // Any failure while formatting, writing or trimming is caught and reported to Logcat, so
        // callers never see logging errors.
        try {
            val timestamp = dateFormat.format(Date())
            val line = "[$timestamp] [$tag] $message\n"
            logFile?.appendText(line)
            Log.d("TV_$tag", message)
            trimIfNeeded()
        } catch (e: Exception) {
            Log.e("TV_LOG", "Logger error: ${e.message}")
        }
    }

    /**
     * For example, vpn("connect", "US") logs "connect — US", while empty details log the action
     * alone.
     */
    fun vpn(action: String, details: String = "") =
        log("VPN", "$action${if (details.isNotEmpty()) " — $details" else ""}")

    fun user(action: String) =
        log("USER", action)

    /**
     * For example, api("/servers", "GET", 200, 45) logs "GET /servers → 200 (45ms)", with " ERROR:
     * ..." appended when error is given.
     */
    fun api(endpoint: String, method: String, code: Int, ms: Long, error: String? = null) =
        log("API", "$method $endpoint → $code (${ms}ms)${if (error != null) " ERROR: $error" else ""}")

    /**
     * The id appears only when serverName is non-empty.
     */
    fun server(action: String, serverName: String = "", id: Int = 0) =
        log("SERVER", "$action${if (serverName.isNotEmpty()) " — $serverName (id=$id)" else ""}")

    fun error(tag: String, message: String, e: Throwable? = null) {
        val full = "$message${if (e != null) " — ${e.message}" else ""}"
        // The file gets tag ERROR:tag, while Logcat gets a debug line under TV_ERROR:tag and an
        // error line with the stack trace under TV_tag.
        log("ERROR:$tag", full)
        Log.e("TV_$tag", full, e)
    }

    // ── Read / Clear ──────────────────────────────────────────────

    fun getLog(): String {
        return try {
            logFile?.readText() ?: "(no log file)"
        } catch (e: Exception) {
            "(error reading log: ${e.message})"
        }
    }

    fun clearLog() {
        try { logFile?.writeText("") } catch (e: Exception) { }
    }

    private fun trimIfNeeded() {
        try {
            val file = logFile ?: return
            if (!file.exists()) return
            val lines = file.readLines()
            // Runs after every write and reads the whole file; at 2001 lines it keeps a marker
            // plus the last 1000 lines.
            if (lines.size > MAX_LINES) {
                val trimmed = lines.takeLast(MAX_LINES / 2)
                file.writeText("[Log trimmed — older entries removed]\n")
                file.appendText(trimmed.joinToString("\n") + "\n")
            }
        } catch (e: Exception) {
        }
    }
}
