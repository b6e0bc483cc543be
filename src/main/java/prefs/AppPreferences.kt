/*
 * Reads and writes two boolean flags in utils.Prefs. The first-launch flag reads true until it is
 * set, and the intro flag is only written here.
 */
package prefs

import utils.Prefs

/**
 * The app's own flags, kept in the preferences of utils.Prefs.
 */
object AppPreferences {
    private const val KEY_FIRST_LAUNCH = "first_launch"
    private const val KEY_INTRO_SHOWN = "intro_shown"

    fun isFirstLaunch(): Boolean = Prefs.prefs.getBoolean(KEY_FIRST_LAUNCH, true)

    fun setFirstLaunch(value: Boolean) {
        Prefs.prefs.edit().putBoolean(KEY_FIRST_LAUNCH, value).apply()
    }

    fun setIntroShown(value: Boolean) {
        Prefs.prefs.edit().putBoolean(KEY_INTRO_SHOWN, value).apply()
    }
}
