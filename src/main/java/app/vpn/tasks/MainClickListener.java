/*
 * Handles every tap on the main screen, with the index fixed at construction to choose the action.
 * Index 0 is the connect button. It reads the VPN service's static state, then disconnects, or
 * runs the onboarding dialog, VPN consent and start steps in that order. Most other indexes start
 * an in-app screen with a slide animation, open a web page, show feature info or call
 * openFeatureOrUpgrade. Index 14 logs out. Each action reads or calls members of the given
 * activity, and the logout and connect paths read its prefs field.
 */
package app.vpn.tasks;

import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.SyveRia.vpn.R;
import com.SyveRia.vpn.service.SyveRiaVpnService;
import com.SyveRia.vpn.ui.AccountActivity;
import com.SyveRia.vpn.ui.IpActivity;
import com.SyveRia.vpn.ui.LoginActivity;
import com.SyveRia.vpn.ui.MainActivity;
import com.SyveRia.vpn.ui.ServerPickerActivity;
import com.SyveRia.vpn.ui.SettingsActivity;
import com.SyveRia.vpn.ui.SpeedTestActivity;

import app.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import storage.PrefsStore;

/**
 * Click handlers of MainActivity, chosen by index.
 */
public final class MainClickListener implements View.OnClickListener {

    /**
     * Valid values are 0 to 18. Any other value falls to the default case and shows the scanner
     * info.
     */
    public final int index;

    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        int index = this.index;
        MainActivity activity = this.activity;
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Ordinals 0 and 4 go on to the connect flow, ordinal 2 sends a disconnect, and
                // every other ordinal does nothing.
                int stateOrdinal = SyveRiaVpnService.state.ordinal();
                if (stateOrdinal != 0) {
                    if (stateOrdinal == 2) {
                        Intent intent = new Intent(activity, SyveRiaVpnService.class);
                        // The service is started with this action string instead of being stopped
                        // directly, so the service handles the disconnect itself.
                        intent.setAction("com.SyveRia.vpn.DISCONNECT");
                        activity.startService(intent);
                        return;
                    }
                    if (stateOrdinal != 4) {
                        return;
                    }
                }

                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Until the onboarding_complete flag is true, a tap only shows the explanation
                // dialog and returns. Its positive button hands off to MainClickListener2 with
                // mode 2, and Not Now just closes the dialog.
                if (!prefsStore.preferences.getBoolean("onboarding_complete", false)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.Theme_SyveRiaVPN_Dialog);
                    alertDialogBuilder.setTitle("Protect Your Internet");
                    alertDialogBuilder.setMessage("Nimbus Guard encrypts your internet connection to keep your data private.\n\nWe do NOT monitor, log, or inspect your traffic.\n\nAndroid will show a standard system warning \u2014 this is required for ALL VPN apps and does not mean your data is being monitored.");
                    alertDialogBuilder.setPositiveButton("Turn On Protection", new MainClickListener2(activity, 2));
                    alertDialogBuilder.setNegativeButton("Not Now", null);
                    alertDialogBuilder.show();
                    return;
                }
                // VpnService.prepare returns an intent when the user still has to grant VPN
                // consent, and null when consent is already in place.
                Intent prepareIntent = VpnService.prepare(activity);
                if (prepareIntent != null) {
                    // Consent is still pending, so startVpn is not called here. The activity's
                    // launcher receives the consent screen's result.
                    activity.activityLauncher.launch(prepareIntent);
                    return;
                } else {
                    // Consent already exists, so the VPN starts at once.
                    activity.startVpn();
                    return;
                }
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showFeatureInfo("parental");
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showFeatureInfo("smarthome");
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showFeatureInfo("camera");
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This case and cases 7 and 10 open a web page through an ACTION_VIEW intent. They
                // use no slide animation.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/dashboard")));
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Screens opened inside the app use the slide-in-right and slide-out-left
                // transition. It must be set right after startActivity to take effect on that
                // launch.
                activity.startActivity(new Intent(activity, IpActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/dashboard/network-tools")));
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, AccountActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This case and case 12 both open the settings screen, and cases 8 and 13 both
                // open the account screen.
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/pricing")));
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, ServerPickerActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 12: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, AccountActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PrefsStore prefsStore = activity.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Clearing every preference also removes onboarding_complete, so the next connect
                // tap shows the onboarding dialog again.
                prefsStore.preferences.edit().clear().apply();
                // Dropping the static token means later ApiClient calls are no longer made with
                // the old session.
                ApiClient.authToken = null;
                activity.startActivity(new Intent(activity, LoginActivity.class));
                // The main screen is finished, so Back from the login screen does not return to
                // it.
                activity.finish();
                return;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Cases 15 to 18 pass a feature name and a second key to openFeatureOrUpgrade. The
                // two scanner-family and parental cases share "dedicated", and the smarthome and
                // camera cases share "smart_home".
                activity.openFeatureOrUpgrade("scanner", "dedicated");
                return;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openFeatureOrUpgrade("parental", "dedicated");
                return;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openFeatureOrUpgrade("smarthome", "smart_home");
                return;
            }
            case 18: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openFeatureOrUpgrade("camera", "smart_home");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showFeatureInfo("scanner");
                return;
            }
        }
    }
}
