package com.SyveRia.vpn.ui

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vpn.tasks.ScreenListAdapter
import app.vpn.tasks.SwitchClickListener
import app.vpn.tasks.loadProfiles
import com.SyveRia.vpn.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The account's child profiles; each switch pauses or resumes a profile. */
class ParentalActivity : f.r_2() {

    lateinit var rvProfiles: RecyclerView
    lateinit var tvLoading: TextView
    val profiles = mutableListOf<JSONObject>()
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parental)
        tvLoading = findViewById(R.id.tv_loading)
        rvProfiles = findViewById(R.id.rv_profiles)
        rvProfiles.layoutManager = LinearLayoutManager(this)
        rvProfiles.adapter = ScreenListAdapter(this, 1)
        findViewById<android.view.View>(R.id.btn_back_parental).setOnClickListener(SwitchClickListener(1, this))
        scope.launch { loadProfiles(this@ParentalActivity) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
