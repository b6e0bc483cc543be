/*
 * Stand-in for the permissions requester of a library that no registry serves (see README.md):
 * written from its callers in utils/PermissionFlow.kt, it asks the system for the permissions
 * through the activity's result API and calls the handlers set on it.
 */
package com.zipoapps.permissions

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager

/**
 * Asks for [permissions] on behalf of [activity]; it must be made before the activity starts.
 * f runs when all are granted, g with those denied, h (instead of asking) when the user should be
 * told why first, i after a denial with whether it is permanent.
 */
class MultiplePermissionsRequester(
    private val activity: AppCompatActivity,
    private val permissions: Array<String>
) {
    var f: (() -> Unit)? = null
    var g: ((MultiplePermissionsRequester, List<String>) -> Unit)? = null
    var h: ((MultiplePermissionsRequester, List<String>) -> Unit)? = null
    var i: ((MultiplePermissionsRequester, Map<String, Boolean>, Boolean) -> Unit)? = null

    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val denied = result.filterValues { !it }.keys.toList()
        if (denied.isEmpty()) {
            f?.invoke()
        } else {
            g?.invoke(this, denied)
            // A denied permission whose rationale is no longer offered is denied for good.
            val permanently = denied.any { !activity.shouldShowRequestPermissionRationale(it) }
            i?.invoke(this, result, permanently)
        }
    }

    /** Asks for the permissions that are not held yet, or explains first when due. */
    fun e() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        when {
            missing.isEmpty() -> f?.invoke()
            h != null && missing.any { activity.shouldShowRequestPermissionRationale(it) } -> h?.invoke(this, missing)
            else -> launch()
        }
    }

    /** Asks the system at once, with no explanation first. */
    fun launch() {
        launcher.launch(permissions)
    }
}
