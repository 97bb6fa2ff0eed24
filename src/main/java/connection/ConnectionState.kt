package connection

/** The tunnel's state; the ordinals are read by MainClickListener. */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING, ERROR }
