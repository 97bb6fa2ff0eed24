/*
 * Looks up the device's public address through detectIp and shows it on IpActivity as an address,
 * a location line, a protected or not-protected badge and, when coordinates are known, a map page
 * in a WebView. The badge follows the VPN service's connection state. Each field may sit at the
 * top level or under a data object, and each is read under two alternative key names. A null
 * response replaces the text fields with error messages.
 */
package app.vpn.tasks

import android.text.TextUtils
import connection.ConnectionState
import com.SyveRia.vpn.service.SyveRiaVpnService
import com.SyveRia.vpn.ui.IpActivity
import com.SyveRia.vpn.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ══════════════════════════════════════════════════════════
// runIpLookup
// Async: detect public IP and display on IpActivity
// ══════════════════════════════════════════════════════════

// Escapes a value placed inside the map popup's single-quoted JS string and its HTML
private fun escapeForPopup(value: String): String =
    TextUtils.htmlEncode(value).replace("\\", "&#92;").replace("\n", " ").replace("\r", " ")

suspend fun runIpLookup(activity: IpActivity) {
    val json = detectIp(activity)

    if (json != null) {
        // When data is present but is not an object, optJSONObject gives null and the top-level
        // object is read instead.
        val data = if (json.has("data")) (json.optJSONObject("data") ?: json) else json
        // optString yields the empty default when ip is absent, so ifEmpty falls back to query,
        // and Unknown appears only when both are missing.
        val ip = data.optString("ip", "").ifEmpty { data.optString("query", "Unknown") }
        val city = data.optString("city", "")
        val region = data.optString("region", data.optString("regionName", ""))
        val country = data.optString("country_name", data.optString("country", ""))
        val lat = data.optDouble("latitude", data.optDouble("lat", 0.0))
        val lon = data.optDouble("longitude", data.optDouble("lon", 0.0))

        AppLogger.log("IP", "Success: ip=$ip city=$city lat=$lat lon=$lon")

        activity.tvIpAddress.text = ip
        // Empty parts are dropped before joining, so city Lyon, no region and country France give
        // Lyon, France rather than Lyon, , France.
        val locationParts = listOf(city, region, country).filter { it.isNotEmpty() }.joinToString(", ")
        activity.tvLocation.text = locationParts

        val isConnected = SyveRiaVpnService.state == ConnectionState.CONNECTED
        activity.tvProtected.text = if (isConnected) "🛡️ Protected" else "⚠️ Not Protected"
        activity.tvProtected.setTextColor(if (isConnected) 0xFF10B981.toInt() else 0xFFF59E0B.toInt())

        // Both coordinates default to 0.0, so a missing value on either axis skips the map, as
        // does a position exactly on the equator or prime meridian; the marker reuses the badge's
        // green or amber.
        if (lat != 0.0 && lon != 0.0) {
            val markerColor = if (isConnected) "#10B981" else "#F59E0B"
            val html = buildString {
                append("""<!DOCTYPE html><html><head>
<meta name="viewport" content="width=device-width,initial-scale=1">
<link rel="stylesheet" href="https://unpkg.com/leaflet@1.9.4/dist/leaflet.css"/>
<script src="https://unpkg.com/leaflet@1.9.4/dist/leaflet.js"></script>
<style>body{margin:0;padding:0}#map{width:100%;height:100vh}</style>
</head><body><div id="map"></div>
<script>
var map=L.map('map').setView([$lat,$lon],10);
L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png',{
  attribution:'&copy; OSM',maxZoom:18
}).addTo(map);
L.circleMarker([$lat,$lon],{
  radius:12,fillColor:'$markerColor',color:'$markerColor',
  weight:2,opacity:1,fillOpacity:0.6
}).addTo(map).bindPopup('<b>${escapeForPopup(ip)}</b><br>${escapeForPopup(city)}, ${escapeForPopup(country)}').openPopup();
</script></body></html>""")
            }
            activity.webMap.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    } else {
        AppLogger.error("IP", "All endpoints failed — showing error to user")
        activity.tvIpAddress.text = "Unable to detect IP"
        activity.tvLocation.text = "All lookup services failed"
        activity.tvProtected.text = "⚠️ Check your connection"
    }
}
