package com.valmenix.memegenerator

import android.app.Application

/**
 * The application. Code without a context of its own reaches it as GCApp.instance.
 */
class GCApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: GCApp
    }
}
