package model

/** One VPN server of the picker, as the API lists it, with the picker's own latency and favourite mark. */
data class ServerInfo(
    @JvmField val id: Int,
    val name: String,
    val location: String,
    val region: String,
    val provider: String,
    val bandwidthType: String,
    val configPrefix: String,
    val status: String,
    val loadPercent: Int,
    val currentPeers: Int,
    val maxPeers: Int,
    val isDedicated: Boolean,
    @JvmField val ip: String,
    @JvmField var latency: Long = -1L,
    @JvmField var favorite: Boolean = false
) {
    /** The city part of a "City, Country" location. */
    fun city() = location.substringBefore(",").trim()

    fun isOnline() = status == "online"
}
