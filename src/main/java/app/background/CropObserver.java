/*
 * Dispatches each observed value by caseId. Case 0 treats the fragment as a PreviewFragment and
 * the value as a CropValue, and sets the crop view's aspect ratio from the crop type. Any other
 * caseId treats them as a VideoRangeFragment and a FrameSelection, and resets the trim range and
 * range slider to span every frame. The casts assume the observer was registered with the matching
 * fragment and value type; a mismatch throws ClassCastException on the first change.
 */
package app.background;

import androidx.lifecycle.Observer;

import base.BaseFragment;

import com.valmenix.memegenerator.model.editor.CropValue;
import com.valmenix.memegenerator.widget.crop.CropImageView;
import com.valmenix.memegenerator.widget.crop.CropOverlayView;

import frames.FrameSelection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import types.CropType;

import viewbinding.FragmentPreviewBinding;

public final class CropObserver implements Observer<Object> {
    /**
     * Fixed at construction; 0 selects the crop path, and every other value selects the
     * frame-range path.
     */
    public final int caseId;
    public final BaseFragment fragment;

    public CropObserver(BaseFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (caseId) {
            case 0: {
                PreviewFragment previewFragment = (PreviewFragment) fragment;
                CropValue rotationValue = (CropValue) o;
                CropType cropId = rotationValue.getCropId();
                Pair ratio;
                // Maps the crop type to an X:Y pair, for example CROP_169 gives 16 and 9;
                // CROP_CUSTOM gives null, which selects the free-form branch below.
                switch (cropId) {
                    case CROP_11:
                        ratio = new Pair<>(1, 1);
                        break;
                    case CROP_34:
                        ratio = new Pair<>(3, 4);
                        break;
                    case CROP_CUSTOM:
                        ratio = null;
                        break;
                    case CROP_32:
                        ratio = new Pair<>(3, 2);
                        break;
                    case CROP_169:
                        ratio = new Pair<>(16, 9);
                        break;
                    default:
                        // Thrown for a CropType constant without a case here, so a new constant
                        // needs its own branch.
                        throw new NoWhenBranchMatchedException();
                }
                if (ratio != null) {
                    FragmentPreviewBinding binding = previewFragment.binding;
                    int ratioX = ((Number) ratio.getFirst()).intValue();
                    int ratioY = ((Number) ratio.getSecond()).intValue();
                    CropImageView cropImageView = binding.cropView;
                    CropOverlayView overlayView = cropImageView.cropOverlayView;
                    overlayView.setAspectRatioX(ratioX);
                    overlayView.setAspectRatioY(ratioY);
                    cropImageView.setFixedAspectRatio(true);
                } else {
                    FragmentPreviewBinding binding = previewFragment.binding;
                    CropImageView cropImageView = binding.cropView;
                    CropOverlayView overlayView = cropImageView.cropOverlayView;
                    overlayView.setAspectRatioX(1);
                    overlayView.setAspectRatioY(1);
                    cropImageView.setFixedAspectRatio(false);
                }
                // Runs after either branch, so the crop rectangle is refreshed against the ratio
                // settings just applied.
                previewFragment.updateCropRect();
                return;
            }
            default: {
                VideoRangeFragment videoRangeFragment = (VideoRangeFragment) fragment;
                FrameSelection source = (FrameSelection) o;
                // Every bound uses frameCount - 1 as the last frame index; for 30 frames the trim
                // range, tick count and slider range all end at 29.
                videoRangeFragment.getViewModel().setTrimRange(0, source.getFrameCount() - 1);
                int tickCount = source.getFrameCount() - 1;
                videoRangeFragment.binding.rangeSlider.setTickCount(tickCount);
                int lastFrame = source.getFrameCount() - 1;
                videoRangeFragment.binding.rangeSlider.setRange(0, lastFrame, false);
                videoRangeFragment.videoInfo = source;
                videoRangeFragment.updateFrames(source);
            }
        }
    }
}
