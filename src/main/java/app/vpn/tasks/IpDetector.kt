/*
 * Tries the activity's endpoints in order and returns the first JSON response that carries a
 * non-empty "ip" or "query" field. It returns null when every endpoint fails. All network work
 * runs on the IO dispatcher with 8-second connect and read timeouts. A non-200 code, a body
 * without an address or any exception moves on to the next endpoint.
 */
package app.vpn.tasks

import com.SyveRia.vpn.ui.IpActivity
import com.SyveRia.vpn.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

suspend fun detectIp(activity: IpActivity): JSONObject? {
    return withContext(Dispatchers.IO) {
        val endpoints = activity.endpoints

        for (endpoint in endpoints) {
            AppLogger.log("IP", "Trying: $endpoint")
            var connection: HttpURLConnection? = null
            try {
                connection = URL(endpoint).openConnection() as HttpURLConnection
                connection.connectTimeout = 8_000
                connection.readTimeout    = 8_000
                connection.setRequestProperty("User-Agent", "SyveRiaVPN/2.1")

                // Reading responseCode sends the request and waits for the status line.
                val code = connection.responseCode
                AppLogger.log("IP", "HTTP $code from $endpoint")

                if (code != 200) {
                    connection.disconnect()
                    AppLogger.log("IP", "Non-200 from $endpoint: $code")
                    continue
                }

                // The whole body is read as text before parsing; a non-JSON body makes the
                // JSONObject constructor throw, and the catch handles it.
                val body = connection.inputStream.bufferedReader().readText()
                connection.disconnect()

                val json = JSONObject(body)

                // Defensive: confirm the response actually contains an IP field
                val parsedIp = json.optString("ip")
                    .ifEmpty { json.optString("query") }

                if (parsedIp.isEmpty()) {
                    AppLogger.log("IP", "Response from $endpoint missing ip field — skipping")
                    continue
                }

                AppLogger.log("IP", "Valid response from $endpoint")
                // The full object is returned, not just the address, so callers can read its other
                // fields.
                return@withContext json

            } catch (e: Exception) {
                // connection is still null when URL parsing or openConnection threw.
                connection?.disconnect()
                AppLogger.error("IP", "Exception from $endpoint: ${e.javaClass.simpleName}: ${e.message}")
                continue
            }
        }

        // This is reached when the endpoint list is empty or no endpoint gave a usable answer.
        null
    }
}
