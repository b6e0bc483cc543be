/*
 * Drives the splash screen under Robolectric through its permission switch and checks where it
 * goes next. The answer helper clicks the switch, checks that the recorded request asks for
 * exactly PermissionUtils.requiredPermissions(), and can grant them to the shadow application; it
 * then feeds the chosen result back into the activity. startedScreens drains the activities the
 * splash started. The three tests cover a grant, a denial, and permissions already held before
 * launch.
 */
package com.valmenix.memegenerator.ui.splash

import android.content.pm.PackageManager
import android.widget.CompoundButton
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.ui.home.ActivityHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences
import utils.PermissionUtils

@RunWith(RobolectricTestRunner::class)
class ActivitySplashTest {

    private fun answer(splash: ActivitySplash, grant: Boolean) {
        splash.findViewById<CompoundButton>(R.id.permissionSwitch).performClick()
        val request = shadowOf(splash).lastRequestedPermission
        // Both sides are turned into lists so that the arrays are compared by content and order,
        // not by identity.
        assertEquals(PermissionUtils.requiredPermissions().toList(), request.requestedPermissions.toList())
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The grant also goes to the shadow application, so that any permission check the activity
        // makes afterwards agrees with the result passed in below.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // Every permission gets the same result. For example, two denied permissions give the
        // array [PERMISSION_DENIED, PERMISSION_DENIED], which is [-1, -1].
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
    }

    /**
     * nextStartedActivity removes each intent as it is read and returns null once the queue is
     * empty, which ends the sequence. Intents without a component are skipped.
     */
    private fun startedScreens(splash: ActivitySplash) =
        generateSequence { shadowOf(splash).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    @Test
    fun grantingEveryPermissionOpensHomeAndClosesTheSplash() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // setup() has already run create, start and resume, so by now the first-launch flag reads
        // false.
        assertFalse(AppPreferences.isFirstLaunch())
        answer(splash, grant = true)
        // Exactly one screen, Home, is expected, not Home plus others.
        assertEquals(listOf(ActivityHome::class.java.name), startedScreens(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aDeniedPermissionLeavesTheSwitchOffOnTheSplash() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        answer(splash, grant = false)
        assertFalse(splash.findViewById<CompoundButton>(R.id.permissionSwitch).isChecked)
        assertEquals(emptyList<String>(), startedScreens(splash))
        assertFalse(splash.isFinishing)
    }

    @Test
    fun heldPermissionsOpenHomeAtOnce() {
        // The permissions are granted before the activity is built, so no switch click is needed
        // and Home starts during setup().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.requiredPermissions())
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        assertEquals(listOf(ActivityHome::class.java.name), startedScreens(splash))
        assertTrue(splash.isFinishing)
    }
}
