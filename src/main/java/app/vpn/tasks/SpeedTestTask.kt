package app.vpn.tasks

import com.SyveRia.vpn.ui.SpeedTestActivity
import kotlin.math.abs

class SpeedTestTask(private val activity: SpeedTestActivity) {

    /**
     * Blocks for up to five requests of about ten seconds each, so call it off the main thread.
     * Throws the last request's failure when none of them is answered.
     */
    fun run(): Pair<Long, Long> {
        val pings = mutableListOf<Long>()
        var failure: Exception? = null
        repeat(5) {
            var conn: java.net.HttpURLConnection? = null
            try {
                val start = System.currentTimeMillis()
                val test = java.net.URL("${speedTestHost()}/api/app/version")
                conn = test.openConnection() as java.net.HttpURLConnection
                conn.requestMethod = "HEAD"
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                // Reading the status code waits for the response headers.
                conn.responseCode
                val elapsed = System.currentTimeMillis() - start
                pings.add(elapsed)
                conn.disconnect()
            } catch (e: Exception) {
                conn?.disconnect()
                failure = e
            }
        }
        // Average latency and jitter (average difference between consecutive pings)
        return if (pings.isEmpty()) {
            throw failure!!
        } else {
            val avg = pings.average().toLong()
            val jitter = if (pings.size > 1) {
                // E.g. pings 100, 120, 110: average 110, jitter (20+10)/2 = 15.
                pings.zipWithNext { a, b -> abs(a - b) }.average().toLong()
            } else 0L
            Pair(avg, jitter)
        }
    }
}
