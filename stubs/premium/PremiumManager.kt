/*
 * Plain stand-in for a premium and analytics SDK that no registry serves (see README.md): it
 * keeps what the app hands it and sends nothing anywhere.
 */
package premium

/**
 * The premium SDK's entry point, as the app calls it.
 */
class PremiumManager private constructor() {

    /** Events the app reports; kept here, in order. */
    class Analytics {
        val events = ArrayList<String>()

        fun sendEvent(name: String) {
            events.add(name)
        }
    }

    /** Whether the SDK follows the app's activities. */
    class ActivityTracker {
        var enabled = false
    }

    /** Whether the user has bought premium: never, here; only a test sets it. */
    var premium = false

    fun isPremium(): Boolean = premium

    val analytics = Analytics()
    val activityTracker = ActivityTracker()

    /** Told before the app starts another app's activity (the camera). */
    fun prepareExternalLaunch() {}

    companion object {
        private val instance = PremiumManager()

        @JvmStatic
        fun getInstance(): PremiumManager = instance
    }
}
