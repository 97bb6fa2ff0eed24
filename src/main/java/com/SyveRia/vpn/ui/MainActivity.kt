/*
 * Runs the main screen. It binds the views, wires each button to another activity, a browser page
 * or a numbered MainClickListener, and controls SyveRiaVpnService only by sending CONNECT and
 * DISCONNECT intents while reading its static state directly. serverConfig stays null until a
 * provisioning task fills it, and the connect button uses that null to decide between provisioning
 * and connecting. The account tier stored in prefs gates the feature buttons through tierRank, and
 * onResume acts on a server id that another screen saved to prefs. All background work runs on one
 * main-dispatcher scope, which is cancelled in onDestroy.
 */
package com.SyveRia.vpn.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.vpn.tasks.MainClickListener
import app.vpn.tasks.connectServer
import app.vpn.tasks.FetchAccountInfo
import app.vpn.tasks.loadVpnConfig
import app.vpn.tasks.mainStartupJob
import app.vpn.tasks.syncAccountTier
import app.vpn.tasks.MeasureLatency
import app.vpn.tasks.StatsTimerTask
import app.vpn.tasks.UpdateCheckTask
import com.SyveRia.vpn.R
import com.SyveRia.vpn.service.SyveRiaVpnService
import com.SyveRia.vpn.util.AppLogger
import com.google.android.material.button.MaterialButton
import connection.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import storage.PrefsStore
import org.json.JSONObject
import java.util.Timer

/**
 * MainActivity — one button connects/disconnects via service intents.
 */
class MainActivity : f.r_2() {

    /**
     * Every lateinit view below is assigned in onCreate before any listener or updateConnectionUi
     * can run. Reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var btnConnect: MaterialButton
    lateinit var tvStatus: TextView
    lateinit var tvServerName: TextView
    lateinit var tvTimer: TextView
    lateinit var tvServerInfo: TextView
    lateinit var tvDataSent: TextView
    lateinit var tvDataRecv: TextView
    lateinit var tvVpnIp: TextView
    lateinit var tvLatency: TextView
    lateinit var tvProtocol: TextView
    lateinit var btnPickServer: MaterialButton
    lateinit var btnSettings: android.widget.ImageView
    lateinit var btnAccount: android.widget.ImageView
    lateinit var btnLogout: android.widget.ImageView
    lateinit var tvDashTier: TextView
    lateinit var tvDashDevices: TextView
    lateinit var tvDashExpiry: TextView
    lateinit var tvDashBandwidth: TextView
    lateinit var tvDashboardLink: TextView
    lateinit var btnScanner: MaterialButton
    lateinit var btnParental: MaterialButton
    lateinit var btnSmartHome: MaterialButton
    lateinit var btnCamera: MaterialButton
    lateinit var tvUpgradeBanner: android.widget.LinearLayout
    /**
     * Assigned first in onCreate, because the listeners, restoreLastServer and applyTierVisibility
     * all read preferences through it.
     */
    lateinit var prefs: PrefsStore
    /**
     * Null means no tunnel config is held yet. The connect button then provisions instead of
     * connecting, and startVpn refuses to send CONNECT.
     */
    var serverConfig: String? = null
    /**
     * At most one Timer is kept here. The CONNECTED branch cancels the old one through stopTimer
     * before replacing it, so repeated CONNECTED updates do not stack per-second tasks.
     */
    var uptimeTimer: Timer? = null
    /**
     * Compared in onResume with the stored last_server_id to tell whether another screen picked a
     * different server. Starts at DEFAULT_MODE.
     */
    var currentServerId: Int = DEFAULT_MODE
    /**
     * Read only for its feature_descriptions object. While it is null, both dialogs fall back to
     * the capitalised feature and tier names.
     */
    var remoteConfig: JSONObject? = null

    /**
     * SupervisorJob keeps one failed task from cancelling the others. Dispatchers.Main lets
     * launched tasks touch views directly.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED. The callback does nothing with the result.
     */
    @JvmField
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> }

    /**
     * Binds all views first, then attaches listeners, then renders the current service state. The
     * views must exist before restoreLastServer and updateConnectionUi write to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        prefs = PrefsStore(this)
        btnConnect = findViewById(R.id.btn_connect)
        tvStatus = findViewById(R.id.tv_status)
        tvServerName = findViewById(R.id.tv_server_name)
        tvTimer = findViewById(R.id.tv_timer)
        tvServerInfo = findViewById(R.id.tv_server_info)
        tvDataSent = findViewById(R.id.tv_data_sent)
        tvDataRecv = findViewById(R.id.tv_data_recv)
        tvVpnIp = findViewById(R.id.tv_vpn_ip)
        tvLatency = findViewById(R.id.tv_latency)
        tvProtocol = findViewById(R.id.tv_protocol)
        btnPickServer = findViewById(R.id.btn_pick_server)
        btnSettings = findViewById(R.id.btn_settings)
        btnAccount = findViewById(R.id.btn_account)
        btnLogout = findViewById(R.id.btn_logout)
        btnScanner = findViewById(R.id.btn_scanner)
        btnParental = findViewById(R.id.btn_parental)
        btnSmartHome = findViewById(R.id.btn_smart_home)
        btnCamera = findViewById(R.id.btn_camera)
        tvUpgradeBanner = findViewById(R.id.tv_upgrade_banner)
        tvDashTier = findViewById(R.id.tv_dash_tier)
        tvDashDevices = findViewById(R.id.tv_dash_devices)
        tvDashExpiry = findViewById(R.id.tv_dash_expiry)
        tvDashBandwidth = findViewById(R.id.tv_dash_bandwidth)
        tvDashboardLink = findViewById(R.id.tv_dashboard_link)

        // Without a cached config the label is switched to CONNECTING and the server is
        // provisioned first; otherwise MainClickListener 0 goes on (onboarding, VPN consent, tunnel).
        btnConnect.setOnClickListener {
            // State is read at click time, so a tap while CONNECTING, DISCONNECTING or ERROR takes
            // the connect path rather than the disconnect path.
            val state = SyveRiaVpnService.state
            if (state == ConnectionState.CONNECTED) {
                startService(Intent(this, SyveRiaVpnService::class.java).apply { action = "com.SyveRia.vpn.DISCONNECT" })
            } else {
                if (serverConfig == null) {
                    updateConnectionUi(ConnectionState.CONNECTING)
                    provisionServer(currentServerId)
                } else {
                    MainClickListener(this, 0).onClick(it)
                }
            }
        }

        btnPickServer.setOnClickListener(MainClickListener(this, 11))
        btnSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        btnAccount.setOnClickListener {
            startActivity(Intent(this, AccountActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        btnLogout.setOnClickListener {
            // The flag is set on the service before prefs are cleared and the disconnect is sent.
            // Clearing prefs drops user_tier and last_server_id, so the relaunched screen starts
            // at tier starter with no stored server.
            SyveRiaVpnService.isOurOwnRestart = true
            prefs.preferences.edit().clear().apply()
            if (SyveRiaVpnService.state == ConnectionState.CONNECTED) {
                startService(Intent(this, SyveRiaVpnService::class.java).apply { action = "com.SyveRia.vpn.DISCONNECT" })
            }
            // makeRestartActivityTask clears the task and starts the launcher activity fresh. If
            // the package has no launch intent, only finish runs.
            packageManager.getLaunchIntentForPackage(packageName)?.component?.let { component ->
                startActivity(Intent.makeRestartActivityTask(component))
            }
            finish()
        }
        
        btnScanner.setOnClickListener(MainClickListener(this, 15))
        btnParental.setOnClickListener(MainClickListener(this, 16))
        btnSmartHome.setOnClickListener(MainClickListener(this, 17))
        btnCamera.setOnClickListener(MainClickListener(this, 18))
        findViewById<TextView>(R.id.btn_info_scanner).setOnClickListener { showFeatureInfo("scanner") }
        findViewById<TextView>(R.id.btn_info_parental).setOnClickListener { showFeatureInfo("parental") }
        findViewById<TextView>(R.id.btn_info_smarthome).setOnClickListener { showFeatureInfo("smarthome") }
        findViewById<TextView>(R.id.btn_info_camera).setOnClickListener { showFeatureInfo("camera") }
        tvDashboardLink.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-portal.example/dashboard/")))
        }
        
        // Quick action buttons
        findViewById<android.widget.LinearLayout>(R.id.btn_my_ip).setOnClickListener(MainClickListener(this, 5))
        findViewById<android.widget.LinearLayout>(R.id.btn_speed_test).setOnClickListener {
            startActivity(Intent(this, SpeedTestActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        findViewById<android.widget.LinearLayout>(R.id.btn_network_tools).setOnClickListener(MainClickListener(this, 7))
        findViewById<android.widget.LinearLayout>(R.id.btn_my_devices).setOnClickListener(MainClickListener(this, 13))
        findViewById<android.widget.LinearLayout>(R.id.btn_bottom_settings).setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        tvUpgradeBanner.setOnClickListener {
            openFeatureOrUpgrade("upgrade", "dedicated")
        }

        // The callback ignores what the service passes and re-reads SyveRiaVpnService.state.
        // runOnUiThread keeps view updates on the main thread whichever thread calls it.
        SyveRiaVpnService.statusListener = {
            runOnUiThread { updateConnectionUi(SyveRiaVpnService.state) }
        }

        // Runs before the first render so the server labels are set and provisioning has started
        // by the time the status is shown.
        restoreLastServer()
        updateConnectionUi(SyveRiaVpnService.state)
        scope.launch { UpdateCheckTask(this@MainActivity).run() }

        // Request battery optimization exemption
        val pm = getSystemService(PowerManager::class.java)
        // The settings request is only made when the app is not already exempt. Any exception from
        // a missing settings screen is swallowed so onCreate keeps going.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            try {
                val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").apply {
                    data = Uri.parse("package:$packageName")
                }
                startActivity(intent)
            } catch (e: Exception) {
            }
        }

        // A missing tier falls back to starter, which ranks 0. That shows the upgrade banner and
        // disables all four feature buttons until syncAccountTier runs.
        val storedTier = prefs.preferences.getString("user_tier", null) ?: "starter"
        applyTierVisibility(storedTier)

        scope.launch { syncAccountTier(this@MainActivity) }
        scope.launch { FetchAccountInfo(this@MainActivity) }
    }

    /**
     * The scope is cancelled first so pending tasks stop touching views. Clearing statusListener
     * means the service's static callback no longer points at this destroyed activity.
     */
    override fun onDestroy() {
        scope.cancel()
        stopTimer()
        SyveRiaVpnService.statusListener = null
        super.onDestroy()
    }

    /**
     * Re-renders and re-syncs the account on each return to the screen, because state and tier may
     * have changed while another activity was in front.
     */
    override fun onResume() {
        super.onResume()
        updateConnectionUi(SyveRiaVpnService.state)
        scope.launch { syncAccountTier(this@MainActivity) }
        scope.launch { FetchAccountInfo(this@MainActivity) }

        // Handle a server change saved to prefs
        val newServerId = prefs.preferences.getInt("last_server_id", DEFAULT_MODE)
        // Stops when no server is stored (0 or less) or the stored id already matches. For
        // example, stored 7 with current 7 does nothing.
        if (newServerId <= 0 || newServerId == currentServerId) return

        // When connected, the old tunnel is told to disconnect and mainStartupJob is launched with
        // the new id. Otherwise restoreLastServer reads the same prefs and provisions that id.
        if (SyveRiaVpnService.state == ConnectionState.CONNECTED) {
            tvStatus.text = "Switching server..."
            startService(Intent(this, SyveRiaVpnService::class.java).apply { action = "com.SyveRia.vpn.DISCONNECT" })
            scope.launch { 
                mainStartupJob(this@MainActivity, newServerId)
            }
        } else {
            restoreLastServer()
        }
    }

    /**
     * All four feature buttons stay visible, and only their enabled state follows the rank.
     * smart_home (2) enables all four and hides the banner, dedicated (1) enables only scanner and
     * parental, and an unknown tier (0) disables all four and shows the banner.
     */
    fun applyTierVisibility(tier: String) {
        val level = tierRank(tier)
        btnScanner.visibility = View.VISIBLE
        btnParental.visibility = View.VISIBLE
        btnSmartHome.visibility = View.VISIBLE
        btnCamera.visibility = View.VISIBLE
        
        btnScanner.isEnabled = level >= 1
        btnParental.isEnabled = level >= 1
        btnSmartHome.isEnabled = level >= 2
        btnCamera.isEnabled = level >= 2
        tvUpgradeBanner.visibility = if (level == 0) View.VISIBLE else View.GONE
    }



    /**
     * Without a config, it logs, shows a toast and sends nothing. Otherwise the whole config
     * string travels to the service as the wg_config extra of a CONNECT intent.
     */
    fun startVpn() {
        val config = serverConfig ?: run {
            AppLogger.error("VPN", "Connect attempted but no config available")
            Toast.makeText(this, "Please choose a server location first.", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, SyveRiaVpnService::class.java).apply {
            action = "com.SyveRia.vpn.CONNECT"
            putExtra("wg_config", config)
            putExtra("tunnel_name", "VpnTunnel")
        }
        startService(intent)
    }

    /**
     * A stored server is reused only if both the id is positive and a name is present. Otherwise
     * the labels show a setup message and loadVpnConfig picks a server.
     */
    fun restoreLastServer() {
        val id = prefs.preferences.getInt("last_server_id", DEFAULT_MODE)
        val name = prefs.preferences.getString("last_server_name", null)
        if (id > 0 && name != null) {
            tvServerName.text = name
            tvServerInfo.text = "Last used location"
            provisionServer(id)
        } else {
            tvServerName.text = "Setting up…"
            tvServerInfo.text = "Finding the best server for you"
            scope.launch { loadVpnConfig(this@MainActivity) }
        }
    }

    /**
     * Matching is case-insensitive, so Business ranks 3. Any unlisted string ranks 0, the same as
     * starter.
     */
    fun tierRank(tier: String) = when (tier.lowercase()) {
        "starter", "basic" -> 0
        "super_admin" -> 99
        "business" -> 3
        "smart_home" -> 2
        "dedicated" -> 1
        else -> 0
    }

    /**
     * Shows an upgrade dialog when the user's rank is below the required rank, and otherwise opens
     * the feature. The banner passes ("upgrade", "dedicated"): a starter user (0 < 1) sees the
     * dialog, while a dedicated user matches no when branch, so nothing opens.
     */
    fun openFeatureOrUpgrade(feature: String, tierRequired: String) {
        val userTier = prefs.preferences.getString("user_tier", null) ?: "starter"
        if (tierRank(userTier) < tierRank(tierRequired)) {
            val desc = remoteConfig?.optJSONObject("feature_descriptions")?.optJSONObject(feature)
            // optString returns its fallback when the key is absent, and the elvis operator covers
            // a missing description. Either way, scanner becomes Scanner.
            val featureTitle = desc?.optString("title", feature.replaceFirstChar { it.uppercase() }) ?: feature.replaceFirstChar { it.uppercase() }
            val requiredTierName = desc?.optString("required_tier_name", tierRequired.replaceFirstChar { it.uppercase() }) ?: tierRequired.replaceFirstChar { it.uppercase() }
            val requiredTierPrice = desc?.optString("required_tier_price", "") ?: ""
            // A price is appended in parentheses only when it is non-empty. An empty price adds
            // nothing to the message.
            val priceInfo = if (requiredTierPrice.isNotEmpty()) " ($requiredTierPrice)" else ""
            
            AlertDialog.Builder(this)
                .setTitle("Upgrade Required")
                .setMessage("$featureTitle requires the $requiredTierName$priceInfo plan.\n\nUpgrade now to unlock this feature.")
                .setPositiveButton("Upgrade Plan") { _, _ ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-portal.example/dashboard/upgrade")))
                }
                .setNegativeButton("Not Now", null)
                .show()
            return
        }
        when (feature) {
            "scanner" -> {
                startActivity(Intent(this, ScannerActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            "parental" -> {
                startActivity(Intent(this, ParentalActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            "smarthome" -> {
                startActivity(Intent(this, SmartHomeActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            "camera" -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-portal.example/dashboard/cameras")))
            }
        }
    }

    /**
     * Uses 1024-based units. KB uses integer division, so 1536 gives "1 KB", while MB and GB are
     * fractional: 5242880 gives "5.0 MB". String.format uses the default locale, so the decimal
     * separator can be a comma.
     */
    fun formatBytes(bytes: Long): String {
        return when {
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> "${bytes / 1024} KB"
            bytes < 1024 * 1024 * 1024 -> "%.1f MB".format(bytes / (1024.0 * 1024))
            else -> "%.2f GB".format(bytes / (1024.0 * 1024 * 1024))
        }
    }

    // Shown when no server has been selected yet
    fun showChooseLocation() {
        // Only updates labels. It starts no provisioning and does not change serverConfig.
        tvServerName.text = "Choose a location"
        tvServerInfo.text = "Tap Change Location to get started"
        tvStatus.text = "Ready"
    }

    /**
     * Returns at once. connectServer runs later on the main scope, so serverConfig is not set when
     * this call returns.
     */
    fun provisionServer(serverId: Int) {
        AppLogger.server("Provisioning", "serverId=$serverId")
        scope.launch { connectServer(this@MainActivity, serverId) }
    }

    /**
     * Maps each service state to the button label, colour and status text. Only DISCONNECTED
     * clears the traffic and IP labels. CONNECTING and DISCONNECTING leave the uptime timer
     * running.
     */
    fun updateConnectionUi(state: ConnectionState) {
        when (state) {
            ConnectionState.DISCONNECTED -> {
                btnConnect.text = "PROTECT ME"
                btnConnect.setBackgroundColor(0xFF10B981.toInt())
                btnConnect.clearAnimation()
                tvStatus.text = "You are NOT protected"
                tvDataSent.text = "↑ 0 B"
                tvDataRecv.text = "↓ 0 B"
                tvVpnIp.text = ""
                stopTimer()
            }
            ConnectionState.CONNECTING -> {
                btnConnect.text = "CONNECTING..."
                btnConnect.setBackgroundColor(0xFFF59E0B.toInt())
                tvStatus.text = "Setting up secure connection..."
            }
            ConnectionState.CONNECTED -> {
                btnConnect.text = "PROTECTED ✓"
                btnConnect.setBackgroundColor(0xFFEF4444.toInt()) // Red
                val animReplay = android.view.animation.AnimationUtils.loadAnimation(this@MainActivity, R.anim.pulse_connected)
                btnConnect.startAnimation(animReplay)
                tvStatus.text = "Your internet is protected"
                // assignedAddress is interpolated as it stands, so a null value would print as
                // "null".
                tvVpnIp.text = "IP: ${SyveRiaVpnService.assignedAddress}"
                tvProtocol.text = "🔒 Encrypted • ${SyveRiaVpnService.connectedTunnelName ?: ""}"
                scope.launch { MeasureLatency(this@MainActivity) }
                stopTimer()
                // scheduleAtFixedRate with delay 0 and period 1000 ms runs the stats task
                // immediately and then every second, on the Timer's own background thread.
                uptimeTimer = Timer().also { timer ->
                    timer.scheduleAtFixedRate(StatsTimerTask(this@MainActivity, 0), 0, 1000)
                }
            }
            ConnectionState.DISCONNECTING -> {
                btnConnect.text = "STOPPING..."
                tvStatus.text = "Turning off protection..."
            }
            ConnectionState.ERROR -> {
                btnConnect.text = "TRY AGAIN"
                btnConnect.setBackgroundColor(0xFFEF4444.toInt())
                tvStatus.text = "Connection error"
                stopTimer()
            }
        }
    }

    /**
     * Safe to call when no timer exists. It also resets the visible counter, so it must run on the
     * main thread.
     */
    fun stopTimer() {
        uptimeTimer?.cancel()
        uptimeTimer = null
        tvTimer.text = "00:00:00"
    }
    
    companion object {
        // Default server id when none is stored
        const val DEFAULT_MODE = 0
    }
    /**
     * With a description from remoteConfig, the title gets a per-feature emoji and the message
     * lists the required tier and price. Without one, a generic unavailable message is shown. The
     * upgrade button appears in both cases, whatever the user's tier.
     */
    fun showFeatureInfo(feature: String) {
        val desc = remoteConfig?.optJSONObject("feature_descriptions")?.optJSONObject(feature)
        val title: String
        val message: String
        if (desc != null) {
            val emoji = when (feature) {
                "scanner" -> "🔍"
                "parental" -> "👨‍👩‍👧"
                "smarthome" -> "🏠"
                "camera" -> "📹"
                else -> ""
            }
            // An unknown feature gets an empty emoji, so its title begins with a space.
            val rawTitle = desc.optString("title", feature.replaceFirstChar { it.uppercase() })
            title = "$emoji $rawTitle"
            val desc2 = desc.optString("description", "")
            val reqName = desc.optString("required_tier_name", "")
            val reqPrice = desc.optString("required_tier_price", "")
            // The price appears in parentheses only when present. An empty required_tier_name
            // still leaves the "Requires:" label in place.
            val priceStr = if (reqPrice.isNotEmpty()) " ($reqPrice)" else ""
            message = "$desc2\n\n📋 Requires: $reqName$priceStr"
        } else {
            title = feature.replaceFirstChar { it.uppercase() }
            message = "Feature information unavailable. Please check your connection."
        }
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("Got it", null)
            .setNegativeButton("Upgrade Plan") { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-portal.example/dashboard/upgrade")))
            }
            .show()
    }
}
