/*
 * Plain stand-in for the premium SDK's activity listener (see README.md and PremiumManager.kt).
 */
package premium

/**
 * Told of the app's activities once the SDK's tracker is enabled.
 */
class ActivityEventListener(private val manager: PremiumManager) {
    fun onActivityEvent(activityName: String?, event: String) {
        if (manager.activityTracker.enabled) manager.analytics.sendEvent("$event:$activityName")
    }
}
