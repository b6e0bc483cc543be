/*
 * Fills export screens from view model data, chosen by kind. Kind 0 sets a save-settings
 * fragment's sizes, trim bounds and media type from a RawParam. Any other kind syncs a video range
 * fragment's slider, time labels and frame selection with a trim pair. In kind 0 the export size
 * is capped by premium status, and the capped size becomes both the source size and the initial
 * output size, so the resolution label and the output agree until something else changes the
 * output.
 */
package app.background;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.listeners.TimeFormatter;
import com.valmenix.memegenerator.model.editor.RawParam;
import frames.FrameSelection;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import premium.PremiumManager;
import viewbinding.FragmentVideoExportBinding;
import viewbinding.SaveSettingBinding;

public final class ExportParamObserver implements Observer {

    public final int kind;
    public final Fragment target;

    public ExportParamObserver(int i, Fragment fragment) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        switch (this.kind) {
            case 0:
                SaveSettingFragment saveSettingFragment = (SaveSettingFragment) this.target;
                RawParam rawParam = (RawParam) obj;
                Intrinsics.checkNotNullParameter(rawParam, "rawParam");
                int exportWidth = rawParam.getExportWidth();
                int exportHeight = rawParam.getExportHeight();
                // Premium users may export with a longer side of up to 1280, others up to 800.
                if (PremiumManager.getInstance().isPremium()) {
                    i = 1280;
                } else {
                    i = 800;
                }
                int i3 = exportWidth;
                int i4 = exportHeight;
                // Scale the export size down so that its longer side fits the limit.
                if ((i3 > i4 ? i3 : i4) > i) {
                    // The longer side becomes the limit, and the other side keeps the aspect ratio
                    // with integer division. For example, 1920x1080 with limit 800 gives height
                    // 1080*800/1920 = 450, so 800x450. Equal sides take the else branch, so
                    // 1000x1000 becomes 800x800, and sizes already within the limit pass
                    // unchanged.
                    if (i3 > i4) {
                        i4 = (i4 * i) / i3;
                        i3 = i;
                    } else {
                        i3 = (i3 * i) / i4;
                        i4 = i;
                    }
                }
                saveSettingFragment.sourceWidth = i3;
                saveSettingFragment.sourceHeight = i4;
                // The original source size and trim bounds are stored unscaled, next to the capped
                // size.
                saveSettingFragment.originalWidth = rawParam.getSourceWidth();
                saveSettingFragment.originalHeight = rawParam.getSourceHeight();
                saveSettingFragment.trimLeft = rawParam.getTrimLeft();
                saveSettingFragment.trimRight = rawParam.getTrimRight();
                SaveSettingBinding saveSettingBinding = saveSettingFragment.binding;
                Intrinsics.checkNotNull(saveSettingBinding);
                saveSettingBinding.resolutionValue.setText(saveSettingFragment.sourceWidth + "x" + saveSettingFragment.sourceHeight);
                saveSettingFragment.outputWidth = saveSettingFragment.sourceWidth;
                saveSettingFragment.outputHeight = saveSettingFragment.sourceHeight;
                saveSettingFragment.mediaType = rawParam.getExportMediaType();
                return;
            default:
                VideoRangeFragment videoRangeFragment = (VideoRangeFragment) this.target;
                Pair pair2 = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair2, "trimVal");
                // The pair holds the trim start first and the trim end second.
                int intValue3 = ((Number) pair2.getFirst()).intValue();
                int intValue4 = ((Number) pair2.getSecond()).intValue();
                FragmentVideoExportBinding fragmentVideoExportBinding = videoRangeFragment.binding;
                Intrinsics.checkNotNull(fragmentVideoExportBinding);
                fragmentVideoExportBinding.rangeSlider.setRange(intValue3, intValue4, false);
                FragmentVideoExportBinding fragmentVideoExportBinding2 = videoRangeFragment.binding;
                Intrinsics.checkNotNull(fragmentVideoExportBinding2);
                fragmentVideoExportBinding2.startTimeText.setText(String.valueOf(TimeFormatter.INSTANCE.format(intValue3)));
                FragmentVideoExportBinding fragmentVideoExportBinding3 = videoRangeFragment.binding;
                Intrinsics.checkNotNull(fragmentVideoExportBinding3);
                fragmentVideoExportBinding3.endTimeText.setText(String.valueOf(TimeFormatter.INSTANCE.format(intValue4)));
                FragmentVideoExportBinding fragmentVideoExportBinding4 = videoRangeFragment.binding;
                Intrinsics.checkNotNull(fragmentVideoExportBinding4);
                // The duration counts both ends, so start 1000 and end 3999 give 3000.
                fragmentVideoExportBinding4.durationText.setText(String.valueOf(TimeFormatter.INSTANCE.format((intValue4 - intValue3) + 1)));
                FrameSelection videoInfo = videoRangeFragment.videoInfo;
                // With no frame selection set, only the widgets are updated.
                if (videoInfo != null) {
                    videoInfo.setRange(intValue3, intValue4);
                    return;
                }
                return;
        }
    }
}
