package com.valmenix.memegenerator

import android.app.Application
import android.widget.Toast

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

        /** Tells the user that the media could not be played. */
        fun onPlaybackError() {
            Toast.makeText(instance, R.string.failed_to_open, Toast.LENGTH_LONG).show()
        }
    }
}
