package com.SyveRia.vpn.ui

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vpn.tasks.ScreenListAdapter
import app.vpn.tasks.findFastestServer
import app.vpn.tasks.loadServers
import com.SyveRia.vpn.R
import com.SyveRia.vpn.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.ServerInfo
import storage.PrefsStore

/** Lists the servers; picking one saves it for the main screen, which switches to it on resume. */
class ServerPickerActivity : f.r_2() {

    lateinit var recyclerView: RecyclerView
    lateinit var tvLoading: TextView
    lateinit var prefs: PrefsStore
    val servers = mutableListOf<ServerInfo>()
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_picker)
        prefs = PrefsStore(this)
        tvLoading = findViewById(R.id.tv_loading)
        recyclerView = findViewById(R.id.rv_servers)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ScreenListAdapter(this, 3)
        findViewById<android.view.View>(R.id.btn_back_servers).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.btn_fastest).setOnClickListener {
            scope.launch { findFastestServer(this@ServerPickerActivity) }
        }
        scope.launch { loadServers(this@ServerPickerActivity) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun selectServer(activity: ServerPickerActivity, server: ServerInfo) {
            AppLogger.server("Selected", server.name, server.id)
            activity.prefs.preferences.edit().putInt("last_server_id", server.id).apply()
            activity.prefs.saveServerName(server.name)
            activity.finish()
        }
    }
}
