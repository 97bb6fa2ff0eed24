package app.vpn.tasks;

import android.view.View;
import android.widget.TextView;

import com.SyveRia.vpn.R;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the views of one server row of ServerPickerActivity; root takes the taps. */
public final class ServerViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final TextView nameView;
    public final TextView locationView;
    public final TextView statusView;
    public final TextView loadView;
    public final TextView favoriteBadge;

    public ServerViewHolder(View view) {
        super(view);
        this.root = view;
        this.nameView = view.findViewById(R.id.tv_server_name);
        this.locationView = view.findViewById(R.id.tv_server_location);
        this.statusView = view.findViewById(R.id.tv_server_status);
        this.loadView = view.findViewById(R.id.tv_server_load);
        this.favoriteBadge = view.findViewById(R.id.tv_favorite_badge);
    }
}
