/*
 * Hosts the speed-test screen. The constructor builds scope from mainDispatcher and job before any
 * view exists. onCreate then binds the result labels, status text, progress bar and start button
 * to public fields, and gives two SpeedTestClickListener instances this activity: index 0 for the
 * back icon and 1 for the start button. onDestroy cancels scope ahead of super.onDestroy.
 * The fields are public, so classes handed this activity can read and update them.
 */
package com.SyveRia.vpn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SyveRia.vpn.R;
import com.google.android.material.button.MaterialButton;

import f.r_2;

import app.vpn.tasks.SpeedTestClickListener;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public final class SpeedTestActivity extends r_2 {
    public TextView tvStatus;
    public ProgressBar progressBar;
    public MaterialButton btnStart;
    /**
     * A plain long that stays 0 as far as this class goes; no code here assigns it.
     */
    public long testStartTime;
    public TextView tvDownloadSpeed;
    public TextView tvUploadSpeed;
    public TextView tvLatency;
    public TextView tvJitter;
    /**
     * Final and set once in the constructor, so anything given this activity sees one scope for
     * its whole life.
     */
    public final CoroutineScope scope;

    public SpeedTestActivity() {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(job));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_speed_test);
        View view = this.findViewById(R.id.tv_download_speed);
        this.tvDownloadSpeed = (TextView)view;
        view = this.findViewById(R.id.tv_upload_speed);
        this.tvUploadSpeed = (TextView)view;
        view = this.findViewById(R.id.tv_latency_result);
        this.tvLatency = (TextView)view;
        view = this.findViewById(R.id.tv_jitter_result);
        this.tvJitter = (TextView)view;
        view = this.findViewById(R.id.tv_speed_status);
        this.tvStatus = (TextView)view;
        view = this.findViewById(R.id.progress_speed);
        this.progressBar = (ProgressBar)view;
        view = this.findViewById(R.id.btn_start_test);
        this.btnStart = (MaterialButton)view;
        ((ImageView) this.findViewById(R.id.btn_back_speed)).setOnClickListener(new SpeedTestClickListener(this, 0));
        this.btnStart.setOnClickListener(new SpeedTestClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        CoroutineScopeKt.cancel(this.scope, null);
        super.onDestroy();
    }

}
