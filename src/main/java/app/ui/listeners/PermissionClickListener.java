/*
 * Click handler with three actions chosen by caseIndex. Case 0 exports media from an
 * ExportActivity when the required permissions are held, and otherwise starts PermissionFlow with
 * the activity's media requester. Case 2 works the same way for the camera on an ActivityGallery
 * and then launches video capture. Case 1 checks the fourth option of an EditorFragment and clears
 * the other three.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valmenix.memegenerator.R;
import com.valmenix.memegenerator.ui.export.ExportActivity;
import com.valmenix.memegenerator.ui.gallery.ActivityGallery;

import app.background.EditorFragment;
import camera.CameraPermissionCallback;
import camera.CameraPermissionFallback;
import premium.PremiumManager;
import utils.PermissionFlow;
import utils.PermissionUtils;

public final class PermissionClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;


    public PermissionClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                ExportActivity activity = (ExportActivity) this.target;
                if (!PermissionUtils.hasPermissions(activity, PermissionUtils.requiredPermissions())) {
                    // When any permission is missing, nothing is exported on this click; what
                    // happens after the request is left to the callback, which receives the
                    // activity, or to the shared fallback.
                    PermissionFlow.requestPermissions(activity, activity.permissionsRequesterMedia,
                            new ExportPermissionCallback(activity), ExportPermissionFallback.INSTANCE);
                } else {
                    activity.exportMedia();
                }
                return;
            }
            case 1: {
                EditorFragment fragment = (EditorFragment) this.target;
                // Clearing the other three before checking the fourth makes the four options
                // behave as a single choice.
                fragment.binding.secondOption.setChecked(false);
                fragment.binding.thirdOption.setChecked(false);
                fragment.binding.firstOption.setChecked(false);
                fragment.binding.fourthOption.setChecked(true);
                return;
            }
            case 2: {
                ActivityGallery gallery = (ActivityGallery) this.target;
                if (!PermissionUtils.hasPermissions(gallery, new String[]{"android.permission.CAMERA"})) {
                    PermissionFlow.requestPermissions(gallery, gallery.permissionsRequesterCamera,
                            new CameraPermissionCallback(gallery), CameraPermissionFallback.INSTANCE);
                } else {
                    try {
                        // PremiumManager is told about the external launch just before the capture
                        // intent is started.
                        PremiumManager.Companion.getInstance().prepareExternalLaunch();
                        gallery.videoCaptureLauncher.launch(new Intent("android.media.action.VIDEO_CAPTURE"));
                    } catch (Exception e) {
                        Toast.makeText(gallery, R.string.cannot_connect_camera, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }
    }
}
