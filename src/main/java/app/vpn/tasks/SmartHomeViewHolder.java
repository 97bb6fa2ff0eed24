/*
 * Holds one smart home list row: a device name, a device type, a status and a bandwidth view. The
 * adapter can bind each device to these views without searching the layout again.
 */
package app.vpn.tasks;

import android.view.View;
import android.widget.TextView;

import com.SyveRia.vpn.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class SmartHomeViewHolder extends RecyclerView.ViewHolder {
    public final TextView deviceName;
    public final TextView deviceType;
    public final TextView status;
    public final TextView bandwidth;

    /**
     * All four views are looked up once, when the holder is built. A missing id fails at once
     * through the not-null check, and a non-TextView fails the cast.
     */
    public SmartHomeViewHolder(View view) {
        super(view);
        View deviceName = view.findViewById(R.id.tv_sh_device_name);
        Intrinsics.checkNotNullExpressionValue(deviceName, "findViewById(...)");
        this.deviceName = (TextView) deviceName;
        View deviceType = view.findViewById(R.id.tv_sh_device_type);
        Intrinsics.checkNotNullExpressionValue(deviceType, "findViewById(...)");
        this.deviceType = (TextView) deviceType;
        View status = view.findViewById(R.id.tv_sh_status);
        Intrinsics.checkNotNullExpressionValue(status, "findViewById(...)");
        this.status = (TextView) status;
        View bandwidth = view.findViewById(R.id.tv_sh_bandwidth);
        Intrinsics.checkNotNullExpressionValue(bandwidth, "findViewById(...)");
        this.bandwidth = (TextView) bandwidth;
    }
}
