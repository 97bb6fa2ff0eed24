package app.vpn.tasks

import com.SyveRia.vpn.ui.SpeedTestActivity
import java.net.HttpURLConnection
import java.net.URL

/** The speed-test host: the setting syveria.speedtest.url, else the vendor's. */
fun speedTestHost(): String = System.getProperty("syveria.speedtest.url", "https://vendor.example")

private const val UPLOAD_BYTES = 2 * 1024 * 1024

private fun mbps(bytes: Long, startNanos: Long) = bytes * 8 / ((System.nanoTime() - startNanos) / 1e9) / 1e6

/** Downloads the host's test payload and returns the rate in Mbps. */
fun measureDownloadSpeed(activity: SpeedTestActivity): Double {
    val start = System.nanoTime()
    val connection = URL("${speedTestHost()}/api/app/speedtest/download").openConnection() as HttpURLConnection
    try {
        val bytes = connection.inputStream.use { it.copyTo(java.io.OutputStream.nullOutputStream()) }
        return mbps(bytes, start)
    } finally {
        connection.disconnect()
    }
}

/** Sends a test payload to the host and returns the rate in Mbps. */
fun measureUploadSpeed(activity: SpeedTestActivity): Double {
    val start = System.nanoTime()
    val connection = URL("${speedTestHost()}/api/app/speedtest/upload").openConnection() as HttpURLConnection
    try {
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setFixedLengthStreamingMode(UPLOAD_BYTES)
        connection.outputStream.use { it.write(ByteArray(UPLOAD_BYTES)) }
        connection.inputStream.use { it.readBytes() }
        return mbps(UPLOAD_BYTES.toLong(), start)
    } finally {
        connection.disconnect()
    }
}
