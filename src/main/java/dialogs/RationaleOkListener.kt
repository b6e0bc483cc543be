package dialogs

import android.content.DialogInterface
import com.zipoapps.permissions.MultiplePermissionsRequester

/**
 * OK on the permission rationale: asks for the permissions.
 */
class RationaleOkListener(private val requester: MultiplePermissionsRequester) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        requester.launch()
    }
}
