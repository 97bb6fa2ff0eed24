package app.vpn.tasks

import com.SyveRia.vpn.ui.SpeedTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Executes a complete network speed test sequence asynchronously. */
suspend fun speedTestJob(activity: SpeedTestActivity) {
    activity.tvStatus.text = "Testing latency..."
    activity.progressBar.progress = 10
    
    try {
        // Each measurement runs on the IO dispatcher. withContext then resumes in the caller's
        // context, so the view writes that follow run where this job was launched.
        val (latency, jitter) = withContext(Dispatchers.IO) { SpeedTestTask(activity).run() }
        activity.tvLatency.text = "${latency}ms"
        activity.tvJitter.text = "${jitter}ms"

        activity.tvStatus.text = "Testing download speed..."
        activity.progressBar.progress = 30

        val download = withContext(Dispatchers.IO) { measureDownloadSpeed(activity) }
        activity.tvDownloadSpeed.text = "%.1f Mbps".format(download)

        activity.tvStatus.text = "Testing upload speed..."
        activity.progressBar.progress = 70

        val upload = withContext(Dispatchers.IO) { measureUploadSpeed(activity) }
        activity.tvUploadSpeed.text = "%.1f Mbps".format(upload)

        activity.progressBar.progress = 100
        activity.tvStatus.text = "Test complete"
    } catch (e: java.io.IOException) {
        // A stage that gets no answer from the host ends the test as failed.
        activity.tvStatus.text = "Test failed: ${e.message}"
    }
    // The button is re-enabled once all three stages return or one of them fails.
    activity.btnStart.isEnabled = true
    activity.progressBar.visibility = android.view.View.GONE
}
