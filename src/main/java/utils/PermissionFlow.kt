/*
 * Wraps runtime permission checks, a permission request flow and premium analytics hooks.
 * requestPermissions assigns four callbacks on the MultiplePermissionsRequester and calls e() only
 * after all four are set. One callback forwards to request, one forwards to ok, one shows a
 * rationale dialog whose OK button gets the requester, and one shows a dialog with a settings
 * option. The premium helpers each start from PremiumManager.getInstance().
 */
package utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.valmenix.memegenerator.R
import com.zipoapps.permissions.MultiplePermissionsRequester
import com.zipoapps.premiumhelper.util.d_2
import dialogs.RationaleOkListener
import dialogs.SettingsCancelListener
import dialogs.SettingsOkListener
import premium.ActivityEventListener
import premium.PremiumManager
import prompt.PromptDialog

object PermissionFlow {
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        // all returns true for an empty array, so asking about no permissions counts as granted.
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun requestPermissions(
        context: Context,
        requester: MultiplePermissionsRequester,
        request: (() -> Unit)?,
        ok: (() -> Unit)?
    ) {
        // A null request or ok callback is skipped through the safe call, so that outcome does
        // nothing.
        requester.f = {request?.invoke()}
        requester.g = { _, _ -> ok?.invoke() }
        requester.h = { _, _ ->
            val title = context.getString(R.string.permissions_required)
            val rationale = context.getString(R.string.rationale_permission)
            val ok = context.getString(R.string.ok)

            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(ok, RationaleOkListener(requester))
            builder.create().show()
        }
        // Shows the settings dialog only when the third argument is true; otherwise this handler
        // does nothing.
        requester.i = { _, _, isPermanentlyDenied ->
            if (isPermanentlyDenied) {
                val title = context.getString(R.string.permissions_required)
                val message = context.getString(R.string.permission_settings_message)
                val ok = context.getString(R.string.ok)
                val cancel = context.getString(R.string.cancel)

                val builder = AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(ok, SettingsOkListener(context))
                    .setNegativeButton(cancel, SettingsCancelListener())
                builder.create().show()
            }
        }
        requester.e()
    }

    fun logPhotoSaved() {
        val phelper = PremiumManager.getInstance()
        phelper.analytics.sendEvent("photo_saved")
    }

    fun setupPremium(activity: AppCompatActivity) {
        val ereport = PremiumManager.getInstance()
        // The tracker is enabled before the lifecycle callbacks are registered with this
        // activity's simple class name.
        ereport.activityTracker.enabled = true

        val eventListener = ActivityEventListener(ereport)
        val activityName = activity::class.simpleName

        activity.application.registerActivityLifecycleCallbacks(
            d_2(activity, activityName, eventListener)
        )
    }

    fun showPrompt(fragmentManager: FragmentManager, tag: String) {
        PremiumManager.getInstance()
        PromptDialog.show(fragmentManager, tag, -1)
    }
}
