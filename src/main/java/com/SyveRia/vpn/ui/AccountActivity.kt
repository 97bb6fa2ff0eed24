package com.SyveRia.vpn.ui

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vpn.tasks.ScreenListAdapter
import app.vpn.tasks.loadAccount
import app.vpn.tasks.loadDevices
import com.SyveRia.vpn.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import storage.PrefsStore

/** The account's details and its devices, each of which can be removed. */
class AccountActivity : f.r_2() {

    lateinit var tvUserName: TextView
    lateinit var tvTier: TextView
    lateinit var tvStatus: TextView
    lateinit var tvExpiry: TextView
    lateinit var tvDevices: TextView
    lateinit var tvBandwidth: TextView
    lateinit var tvBilling: TextView
    lateinit var rvDevices: RecyclerView
    lateinit var prefs: PrefsStore
    val devices = mutableListOf<JSONObject>()
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        prefs = PrefsStore(this)
        tvUserName = findViewById(R.id.tv_user_name)
        tvTier = findViewById(R.id.tv_tier)
        tvStatus = findViewById(R.id.tv_status)
        tvExpiry = findViewById(R.id.tv_expiry)
        tvDevices = findViewById(R.id.tv_devices)
        tvBandwidth = findViewById(R.id.tv_bandwidth)
        tvBilling = findViewById(R.id.tv_billing)
        rvDevices = findViewById(R.id.rv_devices)
        rvDevices.layoutManager = LinearLayoutManager(this)
        rvDevices.adapter = ScreenListAdapter(this, 0)
        findViewById<android.view.View>(R.id.btn_back_account).setOnClickListener { finish() }
        scope.launch { loadAccount(this@AccountActivity) }
        scope.launch { loadDevices(this@AccountActivity) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
