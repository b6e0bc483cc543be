/*
 * Plain stand-in for the premium SDK's activity callbacks (see README.md and premium/).
 */
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import premium.ActivityEventListener

/**
 * Reports when the named activity resumes or pauses to the SDK's listener.
 */
class d_2(
    private val activity: Activity,
    private val activityName: String?,
    private val listener: ActivityEventListener
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(a: Activity) {
        if (a === activity) listener.onActivityEvent(activityName, "resumed")
    }

    override fun onActivityPaused(a: Activity) {
        if (a === activity) listener.onActivityEvent(activityName, "paused")
    }

    override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {}
}
