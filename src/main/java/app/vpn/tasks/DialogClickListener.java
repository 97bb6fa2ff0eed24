package app.vpn.tasks;

import android.content.DialogInterface;
import android.content.Intent;

import com.SyveRia.vpn.ui.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/** Share button of SettingsActivity's log dialog: kind 1 hands the whole log to a share target. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final String log;
    public final int kind;

    public DialogClickListener(SettingsActivity activity, String log, int kind) {
        this.activity = activity;
        this.log = log;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "App Logs");
        send.putExtra(Intent.EXTRA_TEXT, log);
        activity.startActivity(Intent.createChooser(send, "Share logs"));
    }
}
