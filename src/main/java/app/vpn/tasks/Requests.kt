package app.vpn.tasks

import app.network.ApiClient
import org.json.JSONArray
import org.json.JSONObject

// The API requests that have no task class of their own. Each runs on the caller's thread, which the
// callers move to the IO dispatcher.

fun LoadAccountJob() = ApiClient.get("/api/app/account")

object FetchServers {
    fun provisionServerJob(serverId: Int) = ApiClient.post("/api/app/provision", JSONObject().put("server_id", serverId))
}

fun deleteDeviceJob(deviceId: Int) = ApiClient.post("/api/app/devices/delete", JSONObject().put("device_id", deviceId))

fun SmartHomeRequest() = ApiClient.get("/api/app/smarthome")

fun VersionRequest() = ApiClient.get("/api/app/version")

fun VpnConfigRequest() = ApiClient.get("/api/app/vpn-config")

fun uploadDevicesJob(devices: JSONArray) = ApiClient.post("/api/app/scanner/sync", JSONObject().put("devices", devices))

/** Runs a request task's body on the calling thread and gives back the Result that it boxed. */
fun <T> Function2<Any?, Any?, Any?>.result(): Result<T> = (invoke(null, null) as results.ApiResult).unbox()
