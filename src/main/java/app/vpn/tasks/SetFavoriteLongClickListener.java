package app.vpn.tasks;

import android.view.View;
import android.widget.Toast;

import com.SyveRia.vpn.ui.ServerPickerActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import model.ServerInfo;

/** Long press on a server row: stores it as the favourite and reloads the list, which puts it first. */
public final class SetFavoriteLongClickListener implements View.OnLongClickListener {
    public final ServerPickerActivity activity;
    public final ServerInfo server;

    public SetFavoriteLongClickListener(ServerPickerActivity activity, ServerInfo server) {
        this.activity = activity;
        this.server = server;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.getPrefs().preferences.edit().putInt("favorite_server_id", server.id).apply();
        Toast.makeText(activity, server.getName() + " is now your favourite", Toast.LENGTH_SHORT).show();
        BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadServersTaskKt.loadServers(activity, continuation));
        return true;
    }
}
