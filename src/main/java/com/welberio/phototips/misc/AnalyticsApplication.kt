/*
 * Installs MultiDex as soon as the base context is attached, and hands out one FirebaseAnalytics
 * instance that is created on the first request and reused after that.
 */
package com.welberio.phototips.misc

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * AnalyticsApplication holds a reference to FirebaseAnalytics
 */
class AnalyticsApplication : Application() {
    private var analytics: FirebaseAnalytics? = null

    /**
     * Synchronized so that two threads making the first call cannot both see null and each assign
     * an instance.
     */
    @Synchronized
    fun getAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this)
        }
        return analytics ?: throw NullPointerException()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }


}
