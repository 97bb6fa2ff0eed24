package app.vpn.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.SyveRia.vpn.R;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the views of one device row of AccountActivity. */
public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView serverName;
    public final TextView statusView;
    public final Button removeBtn;

    public DeviceViewHolder(View view) {
        super(view);
        this.name = view.findViewById(R.id.tv_device_name);
        this.serverName = view.findViewById(R.id.tv_device_server);
        this.statusView = view.findViewById(R.id.tv_device_status);
        this.removeBtn = view.findViewById(R.id.btn_remove_device);
    }
}
