package callbacks

import com.SyveRia.vpn.ui.ScannerActivity

/** Shows the scanner's findings so far; posted to the main thread each second while a scan runs. */
class ScanRefreshRunnable(private val kind: Int, private val activity: ScannerActivity) : Runnable {

    override fun run() {
        activity.rvDevices.adapter?.notifyDataSetChanged()
        activity.tvStatus.text = "Scanning… ${activity.devices.size} devices found"
    }
}
