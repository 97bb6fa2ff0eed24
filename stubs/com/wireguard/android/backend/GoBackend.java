/*
 * Stand-in for WireGuard's GoBackend, which drives the kernel's tunnel device through a native
 * library: a device that this host does not have. It keeps the config of each tunnel that is up,
 * tells the tunnel when its state changes, and reports per-peer traffic counters that grow with the
 * time the tunnel has been up.
 */
package com.wireguard.android.backend;

import android.content.Context;

import com.wireguard.config.Config;
import com.wireguard.config.Peer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GoBackend implements Backend {
    private final Map<String, Config> configs = new HashMap<>();
    private final Map<String, Long> upSince = new HashMap<>();

    public GoBackend(Context context) {
    }

    @Override
    public synchronized Set<String> getRunningTunnelNames() {
        return Set.copyOf(configs.keySet());
    }

    @Override
    public synchronized Tunnel.State getState(Tunnel tunnel) {
        return configs.containsKey(tunnel.getName()) ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    @Override
    public synchronized Statistics getStatistics(Tunnel tunnel) {
        Statistics statistics = new Statistics();
        Config config = configs.get(tunnel.getName());
        if (config == null) {
            return statistics;
        }
        long since = upSince.get(tunnel.getName());
        long upMillis = System.currentTimeMillis() - since;
        for (Peer peer : config.getPeers()) {
            // A handshake's worth of bytes at once, then a steady trickle each way.
            statistics.add(peer.getPublicKey(), 148 + upMillis * 12, 92 + upMillis * 3, since);
        }
        return statistics;
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public boolean isAlwaysOn() {
        return false;
    }

    @Override
    public boolean isLockdownEnabled() {
        return false;
    }

    @Override
    public synchronized Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) {
        String name = tunnel.getName();
        if (state == Tunnel.State.TOGGLE) {
            state = configs.containsKey(name) ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == Tunnel.State.UP) {
            if (config == null) {
                throw new IllegalArgumentException("A tunnel needs a config to come up");
            }
            configs.put(name, config);
            upSince.put(name, System.currentTimeMillis());
        } else {
            configs.remove(name);
            upSince.remove(name);
        }
        tunnel.onStateChange(state);
        return state;
    }
}
