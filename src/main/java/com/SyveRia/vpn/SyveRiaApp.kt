package com.SyveRia.vpn

import android.app.Application
import com.SyveRia.vpn.util.AppLogger

/** The process's start: the log file is opened once, before any screen. */
class SyveRiaApp : Application() {

    override fun onCreate() {
        super.onCreate()
        AppLogger.init(this)
    }
}
