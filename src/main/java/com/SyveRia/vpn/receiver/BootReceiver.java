package com.SyveRia.vpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.SyveRia.vpn.service.SyveRiaVpnService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import storage.PrefsStore;

public final class BootReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            return;
        }
        PrefsStore prefsStore = new PrefsStore(context);
        SharedPreferences sharedPreferences = prefsStore.preferences;
        if (!sharedPreferences.getBoolean("auto_connect_boot", false)) {
            Log.d("AcmeVPN", "Boot receiver: auto-connect disabled");
            return;
        }
        String savedConfig = sharedPreferences.getString("last_wg_config", null);
        String tunnelName = sharedPreferences.getString("last_config_prefix", null);
        if (tunnelName == null) {
            tunnelName = "Acme";
        }
        if (savedConfig == null || StringsKt.isBlank(savedConfig)) {
            Log.w("AcmeVPN", "Boot receiver: no saved config — skipping auto-connect");
            return;
        }
        Log.i("AcmeVPN", "Boot receiver: starting VPN service with last config");
        Intent serviceIntent = new Intent(context, SyveRiaVpnService.class);
        serviceIntent.setAction("com.SyveRia.vpn.CONNECT");
        serviceIntent.putExtra("wg_config", savedConfig);
        serviceIntent.putExtra("tunnel_name", tunnelName);
        context.startForegroundService(serviceIntent);
    }
}
