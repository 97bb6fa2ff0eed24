package app.vpn.tasks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.VpnService;

import com.SyveRia.vpn.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * "Turn On Protection" of MainActivity's onboarding dialog: marks onboarding done, then asks for VPN
 * consent, or starts the VPN when consent was already given.
 */
public final class MainClickListener2 implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public MainClickListener2(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.prefs.preferences.edit().putBoolean("onboarding_complete", true).apply();
        Intent prepareIntent = VpnService.prepare(activity);
        if (prepareIntent != null) {
            activity.activityLauncher.launch(prepareIntent);
        } else {
            activity.startVpn();
        }
    }
}
