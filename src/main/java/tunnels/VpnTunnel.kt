package tunnels

import com.wireguard.android.backend.Tunnel

/** The WireGuard tunnel that the service brings up, with the last state the backend reported. */
class VpnTunnel(private val tunnelName: String) : Tunnel {

    var state: Tunnel.State = Tunnel.State.DOWN
        private set

    override fun getName() = tunnelName

    override fun onStateChange(newState: Tunnel.State) {
        state = newState
    }
}
