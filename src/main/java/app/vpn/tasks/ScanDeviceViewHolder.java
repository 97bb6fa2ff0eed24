package app.vpn.tasks;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.SyveRia.vpn.R;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the views of one scanned device row of ScannerActivity. */
public final class ScanDeviceViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView ipView;
    public final TextView macView;
    public final TextView typeView;
    public final TextView portsView;
    public final CheckBox selectBox;

    public ScanDeviceViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.tv_scan_name);
        this.ipView = view.findViewById(R.id.tv_scan_ip);
        this.macView = view.findViewById(R.id.tv_scan_mac);
        this.typeView = view.findViewById(R.id.tv_scan_type);
        this.portsView = view.findViewById(R.id.tv_scan_ports);
        this.selectBox = view.findViewById(R.id.cb_select);
    }
}
