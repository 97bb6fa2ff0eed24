package storage

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings, account and connection state, in one SharedPreferences file. */
class PrefsStore(context: Context) {

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("syveria_prefs", Context.MODE_PRIVATE)

    fun saveTier(tier: String) = preferences.edit().putString("user_tier", tier).apply()

    fun saveServerName(name: String) = preferences.edit().putString("last_server_name", name).apply()

    /** Keeps the latest connection event and when it happened. */
    fun recordEvent(event: String) =
        preferences.edit().putString("last_event", event).putLong("last_event_at", System.currentTimeMillis()).apply()
}
