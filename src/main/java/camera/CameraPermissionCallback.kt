package camera

import android.content.Intent
import com.valmenix.memegenerator.ui.gallery.ActivityGallery

/**
 * Once the camera permission is granted, starts the video capture.
 */
class CameraPermissionCallback(private val gallery: ActivityGallery) : () -> Unit {
    override fun invoke() {
        gallery.videoCaptureLauncher.launch(Intent("android.media.action.VIDEO_CAPTURE"))
    }
}
