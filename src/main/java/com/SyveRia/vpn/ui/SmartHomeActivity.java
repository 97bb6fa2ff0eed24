/*
 * Shows the smart-home device screen. The constructor combines mainDispatcher and job into scope
 * and starts the empty devices list. onCreate binds the views, shows the loading label and hands a
 * DeviceListLoadTask, which holds this activity, to a_2.k0 together with scope. onDestroy passes
 * the same scope to a_2.m before the activity is torn down.
 */
package com.SyveRia.vpn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SyveRia.vpn.R;
import com.google.android.material.timepicker.a_2;

import d4.c_2;
import d4.n_2;

import e4.d_2;

import f.r_2;

import java.util.ArrayList;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;

import app.vpn.tasks.DeviceListLoadTask;
import app.vpn.tasks.ScreenListAdapter;
import app.vpn.tasks.SwitchClickListener;

import n2.p_2;

import z3.c0_2;
import z3.t0_2;
import z3.z0_2;

public final class SmartHomeActivity extends r_2 {
    public final c_2 scope;
    public TextView tvLoading;
    public RecyclerView rvDevices;
    public TextView tvSummary;
    /**
     * A raw list created empty in the constructor; nothing in this class adds to it.
     */
    public final ArrayList<JSONObject> devices;

    public SmartHomeActivity() {
        // Reading this field makes sure the dispatcher holder is initialized.
        d_2 defaultDispatcher = c0_2.a;
        z0_2 mainDispatcher = n_2.a_3;
        t0_2 job = p_2.d();
        this.scope = a_2.d(a_2.F0(mainDispatcher, job));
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
        // 1 is the value of the vertical orientation constant.
        this.rvDevices.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.rvDevices.setAdapter(new ScreenListAdapter(this, 4));
        this.findViewById(R.id.btn_back_smarthome).setOnClickListener(new SwitchClickListener(2, this));
        // 0 is View.VISIBLE. The label is shown before the load task is handed off, so it is
        // already visible when the task starts.
        this.tvLoading.setVisibility(0);
        a_2.k0(this.scope, (scope, continuation) -> new DeviceListLoadTask(this).run((Continuation) continuation));
    }

    @Override
    public final void onDestroy() {
        // Called before super.onDestroy, with the same scope the load task was given in onCreate.
        a_2.m(this.scope);
        super.onDestroy();
    }

}
