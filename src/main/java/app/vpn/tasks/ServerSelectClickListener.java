package app.vpn.tasks;

import android.view.View;

import com.SyveRia.vpn.ui.ServerPickerActivity;

import model.ServerInfo;

/** Tap on a server row: selects that server. */
public final class ServerSelectClickListener implements View.OnClickListener {
    public final ServerPickerActivity activity;
    public final ServerInfo server;

    public ServerSelectClickListener(ServerPickerActivity activity, ServerInfo server) {
        this.activity = activity;
        this.server = server;
    }

    @Override
    public final void onClick(View view) {
        ServerPickerActivity.selectServer(activity, server);
    }
}
