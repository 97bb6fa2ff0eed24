package com.SyveRia.vpn.ui

import android.net.wifi.WifiManager
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vpn.tasks.ScreenListAdapter
import app.vpn.tasks.StatsTimerTask
import app.vpn.tasks.scannerSyncJob
import com.SyveRia.vpn.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Timer

/**
 * Scans the device's own network (the /24 of the address that Android reports for Wi-Fi) for hosts
 * that answer on a few common ports, lists them, and syncs them to the dashboard.
 */
class ScannerActivity : f.r_2() {

    lateinit var tvStatus: TextView
    lateinit var btnSync: Button
    lateinit var rvDevices: RecyclerView
    val devices = mutableListOf<JSONObject>()
    val selected = mutableSetOf<Int>()
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var refreshTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)
        tvStatus = findViewById(R.id.tv_status)
        btnSync = findViewById(R.id.btn_sync)
        rvDevices = findViewById(R.id.rv_scan_devices)
        rvDevices.layoutManager = LinearLayoutManager(this)
        rvDevices.adapter = ScreenListAdapter(this, 2)
        findViewById<android.view.View>(R.id.btn_back_scanner).setOnClickListener { finish() }
        btnSync.setOnClickListener { scope.launch { scannerSyncJob(this@ScannerActivity) } }
        scan()
    }

    private fun scan() {
        val own = (applicationContext.getSystemService(WIFI_SERVICE) as WifiManager).connectionInfo.ipAddress
        // Android gives the IPv4 address as an int with its first byte lowest.
        val prefix = "${own and 0xff}.${own shr 8 and 0xff}.${own shr 16 and 0xff}."
        refreshTimer = Timer().also { it.scheduleAtFixedRate(StatsTimerTask(this, 1), 0, 1000) }
        scope.launch {
            (1..254).map { host ->
                launch { withContext(Dispatchers.IO) { probe("$prefix$host") }?.let { devices.add(it) } }
            }.joinAll()
            refreshTimer?.cancel()
            rvDevices.adapter?.notifyDataSetChanged()
            tvStatus.text = "Found ${devices.size} devices"
        }
    }

    /** The host as a device when any of the common ports accepts a connection, else null. */
    private fun probe(ip: String): JSONObject? {
        val open = PORTS.filter { port ->
            try {
                Socket().use { it.connect(InetSocketAddress(ip, port), 300) }
                true
            } catch (e: Exception) {
                false
            }
        }
        if (open.isEmpty()) return null
        val type = when {
            554 in open -> "camera"
            22 in open -> "computer"
            80 in open || 443 in open || 8080 in open -> "web"
            else -> "unknown"
        }
        return JSONObject().put("ip", ip).put("mac", "").put("hostname", "").put("vendor", "Unknown")
            .put("device_type", type).put("open_ports", JSONArray(open))
    }

    override fun onDestroy() {
        refreshTimer?.cancel()
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private val PORTS = listOf(21, 22, 23, 80, 443, 554, 8080)
    }
}
