/*
 * Holds the app-private SharedPreferences named by the pref_name string resource, created once on
 * first access to Prefs.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.R

object Prefs {
    val prefs: SharedPreferences =
            GCApp.instance.getSharedPreferences(
                    GCApp.instance.resources.getString(R.string.pref_name),
                Context.MODE_PRIVATE
            )

}
