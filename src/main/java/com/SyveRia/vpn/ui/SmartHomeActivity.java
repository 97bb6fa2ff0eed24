/*
 * Shows the smart-home device screen. The constructor combines mainDispatcher and job into scope
 * and starts the empty devices list. onCreate binds the views, shows the loading label and hands a
 * DeviceListLoadTask, which holds this activity, to BuildersKt.launch on scope. onDestroy cancels
 * the same scope before the activity is torn down.
 */
package com.SyveRia.vpn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SyveRia.vpn.R;

import f.r_2;

import java.util.ArrayList;

import org.json.JSONObject;

import app.vpn.tasks.DeviceListLoadTask;
import app.vpn.tasks.ScreenListAdapter;
import app.vpn.tasks.SwitchClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public final class SmartHomeActivity extends r_2 {
    public final CoroutineScope scope;
    public TextView tvLoading;
    public RecyclerView rvDevices;
    public TextView tvSummary;
    /**
     * A raw list created empty in the constructor; nothing in this class adds to it.
     */
    public final ArrayList<JSONObject> devices;

    public SmartHomeActivity() {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(job));
        this.devices = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_smarthome);
        View view = this.findViewById(R.id.tv_smarthome_loading);
        this.tvLoading = (TextView)view;
        view = this.findViewById(R.id.tv_device_summary);
        this.tvSummary = (TextView)view;
        view = this.findViewById(R.id.rv_smarthome_devices);
        this.rvDevices = (RecyclerView)view;
        this.rvDevices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.rvDevices.setAdapter(new ScreenListAdapter(this, 4));
        this.findViewById(R.id.btn_back_smarthome).setOnClickListener(new SwitchClickListener(2, this));
        // The label is shown before the load task is handed off, so it is already visible when
        // the task starts.
        this.tvLoading.setVisibility(View.VISIBLE);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeviceListLoadTask(this).run(continuation));
    }

    @Override
    public final void onDestroy() {
        // Called before super.onDestroy, with the same scope the load task was given in onCreate.
        CoroutineScopeKt.cancel(this.scope, null);
        super.onDestroy();
    }

}
