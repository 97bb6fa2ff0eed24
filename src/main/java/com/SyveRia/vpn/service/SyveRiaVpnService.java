package com.SyveRia.vpn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;
import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

import com.SyveRia.vpn.R;
import com.SyveRia.vpn.ui.MainActivity;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;
import com.wireguard.config.InetNetwork;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import connection.ConnectionState;

import tunnels.VpnTunnel;

import storage.PrefsStore;

import reconnect.ReconnectTask;

import notifications.NotificationAction;

public final class SyveRiaVpnService extends VpnService {
    public static String connectedTunnelName = null;
    public static String assignedAddress = "";
    public static SyveRiaVpnService instance = null;
    public static long rxBytes = 0;
    public static long txBytes = 0;
    public static String lastConfig = null;
    public static String lastTunnelName = null;
    public static int reconnectAttempts = 0;
    public static long connectedSince = 0;
    public static Function1<ConnectionState, Unit> statusListener = null;
    public static ConnectionState state = ConnectionState.DISCONNECTED;
    public static boolean isOurOwnRestart = false;
    public GoBackend backend;
    public VpnTunnel tunnel;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static String formatBytes(long bytes) {
        String format;
        if (bytes < 1024) {
            format = bytes + "";
        } else if (bytes < 1048576) {
            format = (bytes / 1024) + "";
        } else {
            format = String.format("", Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1048576.0d)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        }
        return format;
    }

    public final Notification buildNotification(String text) {
        PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent action = new Intent(this, SyveRiaVpnService.class).setAction("com.SyveRia.vpn.DISCONNECT");
        Intrinsics.checkNotNullExpressionValue(action, "setAction(...)");
        PendingIntent service = PendingIntent.getService(this, 1, action, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long received;
        CharSequence contentText;
        String message;
        if (state == ConnectionState.CONNECTED && (received = rxBytes) > 0L) {
            message = text + "" + formatBytes(received) + "" + formatBytes(txBytes);
            contentText = message;
        } else {
            message = text;
            contentText = message;
        }
        ArrayList actions = new ArrayList<>();
        ArrayList people = new ArrayList<>();
        ArrayList invisibleActions = new ArrayList<>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        ArrayList personUris = new ArrayList<>();
        // Content text is capped at 5120 characters.
        CharSequence limitedText = contentText != null && message.length() > 5120 ? message.subSequence(0, 5120) : contentText;
        notification.icon = R.drawable.ic_notification;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        actions.add(new NotificationAction(service));
        Bundle extras = new Bundle();
        Notification.Builder builder = new Notification.Builder(this, "syveria_vpn_channel");
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults)
                .setContentTitle("Acme VPN").setContentText(limitedText).setContentInfo(null)
                .setContentIntent(activity).setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setNumber(0).setProgress(0, 0, false);
        builder.setLargeIcon((Icon) null);
        builder.setSubText(null).setUsesChronometer(false).setPriority(-1);
        for (NotificationAction notificationAction : (ArrayList<NotificationAction>) actions) {
            if (notificationAction.icon == null) {
                int iconRes = notificationAction.iconRes;
                if (iconRes != 0) {
                    notificationAction.icon = IconCompat.createWithResource(this, iconRes);
                }
            }
            IconCompat iconCompat = notificationAction.icon;
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(iconCompat != null ? iconCompat.toIcon(null) : null, notificationAction.title, notificationAction.actionIntent);
            Bundle sourceExtras = notificationAction.extras;
            Bundle actionExtras;
            if (sourceExtras != null) {
                actionExtras = new Bundle(sourceExtras);
            } else {
                actionExtras = new Bundle();
            }
            boolean allowGeneratedReplies = notificationAction.allowGeneratedReplies;
            actionExtras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            int sdk = Build.VERSION.SDK_INT;
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies);
            actionExtras.putInt("android.support.action.semanticAction", 0);
            if (sdk >= 28) {
                actionBuilder.setSemanticAction(0);
            }
            if (sdk >= 29) {
                actionBuilder.setContextual(false);
            }
            if (sdk >= 31) {
                actionBuilder.setAuthenticationRequired(false);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", notificationAction.showsUserInterface);
            actionBuilder.addExtras(actionExtras);
            builder.addAction(actionBuilder.build());
        }
        int sdkInt = Build.VERSION.SDK_INT;
        builder.setShowWhen(true);
        builder.setLocalOnly(false);
        builder.setGroup(null);
        builder.setSortKey(null);
        builder.setGroupSummary(false);
        builder.setCategory("service");
        builder.setColor(0);
        builder.setVisibility(0);
        builder.setPublicVersion(null);
        builder.setSound(notification.sound, notification.audioAttributes);
        if (sdkInt < 28) {
            int size = people.size();
            ArrayList peopleUris = new ArrayList<>(size);
            Iterator iterator = people.iterator();
            if (iterator.hasNext()) {
                ((Person) iterator.next()).resolveToLegacyUri();
                throw null;
            }
            int peopleCount = peopleUris.size();
            int capacity = personUris.size() + peopleCount;
            ArraySet merged = new ArraySet(capacity);
            merged.addAll(peopleUris);
            merged.addAll(personUris);
            personUris = new ArrayList<>(merged);
        }
        if (!personUris.isEmpty()) {
            Iterator iterator = personUris.iterator();
            while (iterator.hasNext()) {
                builder.addPerson((String) iterator.next());
            }
        }
        Bundle carExtras;
        if (invisibleActions.size() > 0) {
            carExtras = new Bundle();
            Bundle extensions = carExtras.getBundle("android.car.EXTENSIONS");
            if (extensions == null) {
                extensions = new Bundle();
            }
            Bundle extensionsCopy = new Bundle(extensions);
            Bundle actionBundles = new Bundle();
            for (int index = 0; index < invisibleActions.size(); index++) {
                String key = Integer.toString(index);
                NotificationAction invisibleAction = (NotificationAction) invisibleActions.get(index);
                Bundle actionBundle = new Bundle();
                if (invisibleAction.icon == null) {
                    int iconRes = invisibleAction.iconRes;
                    if (iconRes != 0) {
                        invisibleAction.icon = IconCompat.createWithResource(this, iconRes);
                    }
                }
                IconCompat iconCompat = invisibleAction.icon;
                actionBundle.putInt("icon", iconCompat != null ? iconCompat.getResId() : 0);
                actionBundle.putCharSequence("title", invisibleAction.title);
                actionBundle.putParcelable("actionIntent", invisibleAction.actionIntent);
                Bundle sourceExtras = invisibleAction.extras;
                Bundle actionExtras;
                if (sourceExtras != null) {
                    actionExtras = new Bundle(sourceExtras);
                } else {
                    actionExtras = new Bundle();
                }
                actionExtras.putBoolean("android.support.allowGeneratedReplies", invisibleAction.allowGeneratedReplies);
                actionBundle.putBundle("extras", actionExtras);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", invisibleAction.showsUserInterface);
                actionBundle.putInt("semanticAction", 0);
                actionBundles.putBundle(key, actionBundle);
            }
            extensions.putBundle("invisible_actions", actionBundles);
            extensionsCopy.putBundle("invisible_actions", actionBundles);
            carExtras.putBundle("android.car.EXTENSIONS", extensions);
            extras.putBundle("android.car.EXTENSIONS", extensionsCopy);
        } else {
            carExtras = null;
        }
        int buildSdk = Build.VERSION.SDK_INT;
        builder.setExtras(carExtras);
        builder.setRemoteInputHistory((CharSequence[]) null);
        builder.setBadgeIconType(0);
        builder.setSettingsText(null);
        builder.setShortcutId(null);
        builder.setTimeoutAfter(0L);
        builder.setGroupAlertBehavior(0);
        if (!TextUtils.isEmpty("syveria_vpn_channel")) {
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        if (buildSdk >= 28) {
            Iterator iterator = people.iterator();
            if (iterator.hasNext()) {
                ((Person) iterator.next()).toAndroidPerson();
                throw null;
            }
        }
        if (buildSdk >= 29) {
            builder.setAllowSystemGeneratedContextualActions(true);
            builder.setBubbleMetadata(null);
        }
        Notification built = builder.build();
        Intrinsics.checkNotNullExpressionValue(built, "build(...)");
        return built;
    }

    public final void disconnect() {
        try {
            setState(ConnectionState.DISCONNECTING);
            this.handler.removeCallbacksAndMessages(null);
            VpnTunnel vpnTunnel = this.tunnel;
            if (vpnTunnel != null) {
                GoBackend goBackend = this.backend;
                if (goBackend != null) {
                    goBackend.setState(vpnTunnel, Tunnel.State.DOWN, null);
                }
            }
            this.tunnel = null;
            connectedTunnelName = null;
            connectedSince = 0L;
            lastConfig = null;
            lastTunnelName = null;
            setState(ConnectionState.DISCONNECTED);
            try {
                new PrefsStore(this).recordEvent("Disconnected");
            } catch (Exception unused) {
            }
            Log.i("AcmeVPN", "Disconnected");
        } catch (Exception e) {
            Log.e("AcmeVPN", "Disconnect error: " + e.getMessage(), e);
        } finally {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
        }
    }

    public final void scheduleReconnect() {
        String config = lastConfig;
        if (config == null) {
            return;
        }
        String name = lastTunnelName;
        if (name == null) {
            return;
        }
        int attempts = reconnectAttempts;
        if (attempts >= 5) {
            Log.e("AcmeVPN", "Auto-reconnect failed after 5 attempts");
            setState(ConnectionState.ERROR);
            return;
        }
        int attempt = attempts + 1;
        reconnectAttempts = attempt;
        Log.i("AcmeVPN", "Auto-reconnect attempt " + attempt + "");
        setState(ConnectionState.CONNECTING);
        this.handler.postDelayed(new ReconnectTask(config, name, this, 1), 3000L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationChannel notificationChannel = new NotificationChannel("syveria_vpn_channel", "Acme VPN", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("VPN connection status");
        notificationChannel.setShowBadge(false);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        this.backend = new GoBackend(this);
        instance = this;
        Log.i("AcmeVPN", "VPN Service created");
    }

    @Override
    public void onDestroy() {
        instance = null;
        disconnect();
        super.onDestroy();
    }

    @Override
    public void onRevoke() {
        Log.w("AcmeVPN", "VPN permission revoked by system");
        if (new PrefsStore(this).preferences.getBoolean("kill_switch", true) && lastConfig != null) {
            Log.i("AcmeVPN", "Kill switch active — attempting reconnect");
            scheduleReconnect();
        } else {
            disconnect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String hostAddress = null;
        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        if (action != null) {
            int hashCode = action.hashCode();
            if (hashCode != 941899402) {
                if (hashCode == -1885097252 && action.equals("com.SyveRia.vpn.DISCONNECT")) {
                    disconnect();
                    return START_STICKY;
                }
            } else if (action.equals("com.SyveRia.vpn.CONNECT")) {
                String configText = intent.getStringExtra("wg_config");
                if (configText == null) {
                    return START_NOT_STICKY;
                }
                String tunnelName = intent.getStringExtra("tunnel_name");
                if (tunnelName == null) {
                    tunnelName = "Acme";
                }
                try {
                    setState(ConnectionState.CONNECTING);
                    startForeground(1, buildNotification("Connecting..."));
                    lastConfig = configText;
                    lastTunnelName = tunnelName;
                    reconnectAttempts = 0;
                    Config config = Config.parse(new BufferedReader(new StringReader(configText)));
                    VpnTunnel vpnTunnel = new VpnTunnel(tunnelName);
                    VpnTunnel previousTunnel = this.tunnel;
                    if (previousTunnel != null) {
                        try {
                            GoBackend goBackend = this.backend;
                            if (goBackend != null) {
                                goBackend.setState(previousTunnel, Tunnel.State.DOWN, null);
                            }
                        } catch (Exception unused) {
                        }
                    }
                    GoBackend currentBackend = this.backend;
                    if (currentBackend != null) {
                        currentBackend.setState(vpnTunnel, Tunnel.State.UP, config);
                    }
                    this.tunnel = vpnTunnel;
                    connectedTunnelName = tunnelName;
                    connectedSince = System.currentTimeMillis();
                    rxBytes = 0L;
                    txBytes = 0L;
                    Set<InetNetwork> addresses = config.getInterface().getAddresses();
                    Intrinsics.checkNotNullExpressionValue(addresses, "getAddresses(...)");
                    InetNetwork inetNetwork = (InetNetwork) CollectionsKt.firstOrNull(addresses);
                    if (inetNetwork != null) {
                        InetAddress address = inetNetwork.getAddress();
                        if (address != null) {
                            hostAddress = address.getHostAddress();
                        }
                    }
                    assignedAddress = hostAddress == null ? "" : hostAddress;
                    setState(ConnectionState.CONNECTED);
                    new PrefsStore(this).recordEvent("Connected to " + tunnelName);
                    Notification connectedNotification = buildNotification("Connected to " + tunnelName);
                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    if (notificationManager != null) {
                        notificationManager.notify(1, connectedNotification);
                    }
                    Log.i("AcmeVPN", "Connected to " + tunnelName);
                    return START_STICKY;
                } catch (Exception e) {
                    Log.e("AcmeVPN", "Connection failed: " + e.getMessage(), e);
                    setState(ConnectionState.ERROR);
                    stopSelf();
                    return START_STICKY;
                }
            }
        }
        Log.w("AcmeVPN", "Unknown action: " + (intent != null ? intent.getAction() : hostAddress));
        return START_STICKY;
    }

    public static void setState(ConnectionState connectionState) {
        state = connectionState;
        Function1<ConnectionState, Unit> listener = statusListener;
        if (listener != null) {
            listener.invoke(connectionState);
        }
    }
}
