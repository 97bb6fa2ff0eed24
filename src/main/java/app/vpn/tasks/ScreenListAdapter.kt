/*
 * One RecyclerView adapter serves five screens, and the constructor's kind picks which one. For
 * each kind, the item count, the row layout with its holder, and the binding all read the host
 * activity's own list. The host is cast to the activity type that matches kind, so a host of
 * another type throws ClassCastException on first use. Row listeners get the bound item together
 * with its adapter position, or the server object, so the host can act on that one row.
 */
package app.vpn.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.SyveRia.vpn.R
import com.SyveRia.vpn.ui.AccountActivity
import com.SyveRia.vpn.ui.ParentalActivity
import com.SyveRia.vpn.ui.ScannerActivity
import com.SyveRia.vpn.ui.ServerPickerActivity
import com.SyveRia.vpn.ui.SmartHomeActivity
import android.view.View

/** Standard recycler view list adapter wrapper mapping items dynamically to target screen elements. */
class ScreenListAdapter(val host: f.r_2, val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kinds 0 to 3 each map to a fixed activity. Any other value, negative ones included, is
     * treated as the smart home screen.
     */
    override fun getItemCount(): Int = when (kind) {
        0 -> (host as AccountActivity).devices.size
        1 -> (host as ParentalActivity).profiles.size
        2 -> (host as ScannerActivity).devices.size
        3 -> (host as ServerPickerActivity).servers.size
        else -> (host as SmartHomeActivity).devices.size
    }

    /**
     * viewType is ignored, so every row created by one adapter uses the single layout chosen by
     * kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (kind) {
            0 -> DeviceViewHolder(inflater.inflate(R.layout.item_device_account, parent, false))
            1 -> ChildViewHolder(inflater.inflate(R.layout.item_child_profile, parent, false))
            2 -> ScanDeviceViewHolder(inflater.inflate(R.layout.item_scan_device, parent, false))
            3 -> ServerViewHolder(inflater.inflate(R.layout.item_server, parent, false))
            else -> SmartHomeViewHolder(inflater.inflate(R.layout.item_smarthome_device, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val h = holder as DeviceViewHolder
                val act = host as AccountActivity
                val d = act.devices[position]
                h.name.text = d.optString("device_name", "Device")
                h.serverName.text = d.optString("server_name", "")
                val status = d.optString("status", "active")
                h.statusView.text = status
                // A missing status falls back to "active" and so shows green. Any other value,
                // such as "revoked", shows grey.
                h.statusView.setTextColor(if (status == "active") 0xFF10B981.toInt() else 0xFF6B7280.toInt())
                // The listener keeps the device object and the position it was bound at.
                h.removeBtn.setOnClickListener(RemoveDeviceClickListener(act, d, position))
            }
            1 -> {
                val h = holder as ChildViewHolder
                val act = host as ParentalActivity
                val p = act.profiles[position]
                h.childName.text = p.optString("name", "Child")
                h.filterLevel.text = "Filter: ${p.optString("filter_level", "moderate")}"
                h.schedule.text = "Schedule: ${p.optString("schedule", "Always on")}"
                h.blockedToday.text = "Blocked today: ${p.optInt("blocked_today", 0)}"
                h.minutesToday.text = "Screen time: ${p.optInt("minutes_today", 0)} min"
                val isPaused = p.optBoolean("paused", false)
                // The old listener is detached first, so setting isChecked on a recycled switch
                // cannot fire the previous profile's toggle handler.
                h.pauseSwitch.setOnCheckedChangeListener(null)
                // The switch is inverted against the paused flag: a profile with paused true shows
                // as unchecked.
                h.pauseSwitch.isChecked = !isPaused
                h.pauseSwitch.setOnCheckedChangeListener(ParentalToggleListener(act, p, position))
            }
            2 -> {
                val h = holder as ScanDeviceViewHolder
                val act = host as ScannerActivity
                val d = act.devices[position]
                val vendor = d.optString("vendor", "Unknown")
                // The first letter is capitalised, so "camera" becomes "Camera". A missing type
                // shows "Unknown".
                val type = d.optString("device_type", "unknown").replaceFirstChar { it.uppercase() }
                val hostname = d.optString("hostname", "")
                val ip = d.optString("ip", "")
                val mac = d.optString("mac", "")
                // Rows with an empty or missing hostname fall back to the vendor name, or
                // "Unknown".
                h.nameView.text = hostname.ifEmpty { vendor }
                h.ipView.text = ip
                h.macView.text = mac
                h.typeView.text = type
                val ports = d.optJSONArray("open_ports")
                // Visibility is set in both branches because recycled rows keep the previous
                // item's state. For example, [22, 80] shows "Ports: 22, 80", while a missing or
                // empty array hides the line.
                if (ports != null && ports.length() > 0) {
                    val list = (0 until ports.length()).map { ports.getInt(it) }
                    h.portsView.text = "Ports: " + list.joinToString(", ")
                    h.portsView.visibility = View.VISIBLE
                } else { h.portsView.visibility = View.GONE }
                h.selectBox.setOnCheckedChangeListener(null)
                // The check state comes from the activity's selected positions rather than from
                // the device JSON.
                h.selectBox.isChecked = act.selected.contains(position)
                h.selectBox.setOnCheckedChangeListener(DeviceCheckListener(act, position))
            }
            3 -> {
                val h = holder as ServerViewHolder
                val act = host as ServerPickerActivity
                val s = act.servers[position]
                h.nameView.text = "${s.city()} ${s.name}"
                h.locationView.text = s.location
                val statusText = if (s.isOnline()) "● Online" else "● Offline"
                h.statusView.text = statusText
                // Online rows are green and offline rows are red.
                h.statusView.setTextColor(if (s.isOnline()) 0xFF10B981.toInt() else 0xFFEF4444.toInt())
                h.loadView.text = "${s.loadPercent}% load"
                h.favoriteBadge.visibility = if (s.favorite) View.VISIBLE else View.GONE
                // Tap and long-press each get their own listener holding this server object.
                h.root.setOnClickListener(ServerSelectClickListener(act, s))
                h.root.setOnLongClickListener(SetFavoriteLongClickListener(act, s))
            }
            else -> {
                val h = holder as SmartHomeViewHolder
                val device = (host as SmartHomeActivity).devices[position]
                h.deviceName.text = device.optString("name", "Device")
                h.deviceType.text = device.optString("device_type", "Unknown")
                val status = device.optString("status", "offline")
                h.status.text = if (status == "online") "● Online" else "● Offline"
                h.status.setTextColor(if (status == "online") 0xFF10B981.toInt() else 0xFFEF4444.toInt())
                val bw = device.optLong("bandwidth_mb", 0)
                // Values under 1024 show as whole megabytes. Larger ones are divided by 1024.0 and
                // formatted in the default locale, so 1536 becomes "1.5 GB".
                h.bandwidth.text = if (bw < 1024) "${bw} MB" else "%.1f GB".format(bw / 1024.0)
            }
        }
    }
}
