package dialogs

import android.content.DialogInterface

/**
 * Cancel on the permanently-denied notice: closes it.
 */
class SettingsCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
