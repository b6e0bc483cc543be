/*
 * Keeps the user on a splash screen until all the permissions the app requires are granted, then
 * opens the home screen. onCreate asks PermissionUtils whether every required permission is
 * already held. If it is, onCreate goes straight to ActivityHome. If not, it inflates the splash
 * layout and wires the permission switch. Tapping the switch launches the system request for all
 * required permissions at once, and the result callback either unchecks the switch or checks it
 * and opens home. The binding is set only in the splash branch, which is also the only branch that
 * can trigger the result callback.
 */
package com.valmenix.memegenerator.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.appcompat.app.AppCompatActivity
import com.valmenix.memegenerator.ui.home.ActivityHome
import databinding.ActivitySplashBinding
import utils.PermissionUtils
import prefs.AppPreferences

/* ===========================
   ACTIVITY SPLASH
   =========================== */

class ActivitySplash : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    /* ===========================
       PERMISSION LAUNCHER
       =========================== */

    private val permissionLauncher =
        registerForActivityResult(
            RequestMultiplePermissions()
        ) { lastSnackbarMessage: Map<String, Boolean> ->
            onPermissionResult(lastSnackbarMessage)
        }

    /* ===========================
       REQUEST PERMISSIONS ON CLICK
       =========================== */

    private fun onStartClicked(view: View) {
        permissionLauncher.launch(
            PermissionUtils.requiredPermissions()
        )
    }

    /* ===========================
       OPEN HOME SCREEN
       =========================== */

    private fun openHomeScreen() {
        val intent = Intent(
            this, ActivityHome::class.java
        )
        startActivity(intent)
        // Finishing removes the splash from the back stack, so pressing Back on the home screen
        // does not return here.
        finish()
    }

    /* ===========================
       HANDLE PERMISSION RESULT
       =========================== */

    private fun onPermissionResult(
        isGranted: Map<String, Boolean>
    ) {
        val isLatest = isGranted

        // A single denied entry stops the loop and leaves the user on the splash; for example
        // {A=true, B=false} unchecks the switch and returns. An empty map contains no denial and
        // falls through to the home screen.
        for (hasPermission in isLatest) {
            if (!hasPermission.value) {
                binding.permissionSwitch.isChecked =
                    false
                return
            }
        }

        binding.permissionSwitch.isChecked =
            true
        openHomeScreen()
    }

    /* ===========================
       CLICK LISTENER
       =========================== */

    fun setupClickListener() {
        binding.permissionSwitch.setOnClickListener {
            onStartClicked(
                it
            )
        }

        try {
            // When permissions are missing on the first launch, the intro is marked as shown and
            // the first-launch flag is cleared together. Any exception from the preference store
            // is ignored.
            if (AppPreferences.isFirstLaunch()) {
                AppPreferences.setIntroShown(
                    true
                )
                AppPreferences.setFirstLaunch(
                    false
                )
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(
            savedInstanceState
        )

        // Checked before any layout is inflated, so a user who has already granted everything
        // never sees the splash.
        val checkPermission =
            PermissionUtils.hasPermissions(
                this,
                PermissionUtils.requiredPermissions()
            )

        /* ===========================
           PERMISSION NOT GRANTED → SHOW SPLASH
           =========================== */
        if (!checkPermission) {
            binding =
                ActivitySplashBinding.inflate(
                    layoutInflater
                )
            setContentView(
                binding.root
            )
            setupClickListener()
        }

        /* ===========================
           PERMISSION GRANTED → DIRECT HOME
           =========================== */
        else {
            openHomeScreen()
        }
    }
}
