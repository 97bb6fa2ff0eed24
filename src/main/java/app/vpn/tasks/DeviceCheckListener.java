package app.vpn.tasks;

import android.widget.CompoundButton;

import com.SyveRia.vpn.ui.ScannerActivity;

/** Tick box of a scanned device: keeps its position in the scanner's selection. */
public final class DeviceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ScannerActivity activity;
    public final int position;

    public DeviceCheckListener(ScannerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.getSelected().add(position);
        } else {
            activity.getSelected().remove(position);
        }
    }
}
