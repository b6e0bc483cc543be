package app.ui.listeners

import com.valmenix.memegenerator.ui.export.ExportActivity

/**
 * Once the media permissions are granted, goes on with the export.
 */
class ExportPermissionCallback(private val activity: ExportActivity) : () -> Unit {
    override fun invoke() {
        activity.exportMedia()
    }
}
