package app.network

import com.SyveRia.vpn.util.AppLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * ApiClient — simple synchronous (non-coroutine) HTTP client for API calls.
 *
 * All calls execute on the current thread.
 *
 * Returns results as a Result holding the response JSONObject, or an
 * ApiException carrying the error message and HTTP status code.
 */
object ApiClient {

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /** Bearer token sent with every request while it is set. */
    @JvmField
    var authToken: String? = null

    /** The API's address: the setting syveria.api.url, else the service's own. */
    val baseUrl: String get() = System.getProperty("syveria.api.url", "https://service.example")

    /**
     * One client is created on first use and shared by all calls.
     */
    private val httpClient: OkHttpClient by lazy { OkHttpClient() }

    // ── Internal helper ─────────────────────────────────────────────────

    private fun execute(request: Request): Result<JSONObject> {
        val startMs = System.currentTimeMillis()
        // Only the path is logged, so the host and query string stay out of logs.
        val url = request.url.encodedPath
        val method = request.method
        return try {
            val response = httpClient.newCall(request).execute()
            val code = response.code
            // A missing body is treated as an empty JSON object.
            val body = response.body?.string() ?: "{}"
            val elapsed = System.currentTimeMillis() - startMs
            // Status 0 in an ApiException means no usable HTTP response. Any code from 200 to 299
            // counts as success, and everything else becomes a failure.
            if (code !in 200..299) {
                // Error bodies that are not JSON are wrapped under "error"
                val obj = try { JSONObject(body) } catch (e: Exception) { JSONObject().put("error", body) }
                // A JSON error body without an "error" key gets a generic message, e.g. a 503
                // gives "Request failed (503)".
                val msg = obj.optString("error", "Request failed ($code)")
                AppLogger.api(url, method, code, elapsed, msg)
                Result.failure(ApiException(msg, code))
            } else {
                AppLogger.api(url, method, code, elapsed)
                Result.success(JSONObject(body))
            }
        } catch (e: IOException) {
            val elapsed = System.currentTimeMillis() - startMs
            AppLogger.api(url, method, 0, elapsed, "Network: ${e.message}")
            Result.failure(ApiException("Network error: ${e.message}", 0))
        } catch (e: Exception) {
            val elapsed = System.currentTimeMillis() - startMs
            AppLogger.api(url, method, 0, elapsed, "Error: ${e.message}")
            Result.failure(ApiException("Unexpected error: ${e.message}", 0))
        }
    }

    @JvmStatic @JvmName("get")
    fun get(endpoint: String): Result<JSONObject> {
        val request = Request.Builder()
            .url("$baseUrl$endpoint")
            .method("GET", null)
            .apply { authToken?.let { header("Authorization", "Bearer $it") } }
            .header("Accept", "application/json")
            .build()
        return execute(request)
    }

    @JvmStatic @JvmName("post")
    fun post(endpoint: String, json: JSONObject): Result<JSONObject> {
        val request = Request.Builder()
            .url("$baseUrl$endpoint")
            .method("POST", json.toString().toRequestBody(jsonMediaType))
            .apply { authToken?.let { header("Authorization", "Bearer $it") } }
            .header("Accept", "application/json")
            .build()
        return execute(request)
    }
}
