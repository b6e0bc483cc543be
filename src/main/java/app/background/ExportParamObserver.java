package app.background;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.listeners2.TimeFormatter;
import frames.FrameSelection;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.FragmentVideoExportBinding;

/**
 * The trim panel's kind takes a VideoRangeFragment and a Pair of trim start and end.
 */
public final class ExportParamObserver implements Observer {

    public final int kind;
    public final Fragment target;

    public ExportParamObserver(int i, Fragment fragment) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            default:
                VideoRangeFragment videoRangeFragment = (VideoRangeFragment) this.target;
                Pair pair2 = (Pair) obj;
                int i5 = VideoRangeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(videoRangeFragment, "this$0");
                Intrinsics.checkNotNullParameter(pair2, "trimVal");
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
                // The duration counts both ends: start 0 and end 999 give 1000.
                fragmentVideoExportBinding4.durationText.setText(String.valueOf(TimeFormatter.INSTANCE.format((intValue4 - intValue3) + 1)));
                FrameSelection videoInfo = videoRangeFragment.videoInfo;
                // Without videoInfo, only the views are updated.
                if (videoInfo != null) {
                    videoInfo.setRange(intValue3, intValue4);
                    return;
                }
                return;
        }
    }
}
