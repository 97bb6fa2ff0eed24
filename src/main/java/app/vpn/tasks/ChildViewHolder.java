/*
 * Holds one list row of per-child entries: a name, a filter level, a schedule, two counters for
 * today and a pause switch. The adapter can then bind data to these six views without searching
 * the row layout again.
 */
package app.vpn.tasks;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.SyveRia.vpn.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class ChildViewHolder extends RecyclerView.ViewHolder {
    public final TextView childName;
    public final TextView filterLevel;
    public final TextView schedule;
    public final TextView blockedToday;
    public final TextView minutesToday;
    public final Switch pauseSwitch;

    /**
     * Each view is looked up once, when the holder is created. If the row layout lacks one of
     * these ids, the not-null check throws a NullPointerException right away instead of later
     * during binding. If an id points to a widget of another type, the cast throws a
     * ClassCastException.
     */
    public ChildViewHolder(View view) {
        super(view);
        View childNameView = view.findViewById(R.id.tv_child_name);
        Intrinsics.checkNotNullExpressionValue(childNameView, "findViewById(...)");
        this.childName = (TextView) childNameView;
        View filterLevelView = view.findViewById(R.id.tv_filter_level);
        Intrinsics.checkNotNullExpressionValue(filterLevelView, "findViewById(...)");
        this.filterLevel = (TextView) filterLevelView;
        View scheduleView = view.findViewById(R.id.tv_schedule);
        Intrinsics.checkNotNullExpressionValue(scheduleView, "findViewById(...)");
        this.schedule = (TextView) scheduleView;
        View blockedTodayView = view.findViewById(R.id.tv_blocked_today);
        Intrinsics.checkNotNullExpressionValue(blockedTodayView, "findViewById(...)");
        this.blockedToday = (TextView) blockedTodayView;
        View minutesTodayView = view.findViewById(R.id.tv_minutes_today);
        Intrinsics.checkNotNullExpressionValue(minutesTodayView, "findViewById(...)");
        this.minutesToday = (TextView) minutesTodayView;
        View pauseSwitchView = view.findViewById(R.id.sw_pause);
        Intrinsics.checkNotNullExpressionValue(pauseSwitchView, "findViewById(...)");
        this.pauseSwitch = (Switch) pauseSwitchView;
    }
}
