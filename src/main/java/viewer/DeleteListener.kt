package viewer

import com.valmenix.memegenerator.ui.mediaviewer.ActivityMediaViewer
import dialogs.ConfirmDialog

/**
 * Deletes the viewer's item once the user confirms.
 */
class DeleteListener(private val viewer: ActivityMediaViewer) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        viewer.deleteMedia()
    }
}
