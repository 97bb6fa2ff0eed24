package com.SyveRia.vpn.ui

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import app.vpn.tasks.SwitchClickListener
import app.vpn.tasks.runIpLookup
import com.SyveRia.vpn.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Shows the public address that the lookup services see, where it is, and whether the VPN is on. */
class IpActivity : f.r_2() {

    /** The lookup services, tried in order: the setting syveria.ip.endpoints (comma-separated), else public ones. */
    val endpoints: List<String> =
        System.getProperty("syveria.ip.endpoints", "https://ipapi.co/json/,https://ipwho.is/").split(",")
    lateinit var tvIpAddress: TextView
    lateinit var tvLocation: TextView
    lateinit var tvProtected: TextView
    lateinit var webMap: WebView
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ip)
        tvIpAddress = findViewById(R.id.tv_ip_address)
        tvLocation = findViewById(R.id.tv_location)
        tvProtected = findViewById(R.id.tv_protected)
        webMap = findViewById(R.id.web_map)
        findViewById<android.view.View>(R.id.btn_back_ip).setOnClickListener(SwitchClickListener(0, this))
        scope.launch { runIpLookup(this@IpActivity) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
