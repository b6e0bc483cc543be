/*
 * Gathers the trim panel's views into one object so callers reach them as fields. It finds no
 * views and has no behaviour. The constructor copies each argument into a final field of the same
 * role, so a binding points at one set of views for its whole life.
 */
package viewbinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.memegenerator.widget.VideoRangeSlider;

/**
 * The trim panel's views: the frames, the range slider over them, and the range's start, length
 * and end.
 */
public final class FragmentVideoExportBinding {
    public final LinearLayout root;
    public final RecyclerView rangeRv;
    public final VideoRangeSlider rangeSlider;
    /**
     * The three texts are only held here. Nothing in this class keeps them in step with the
     * slider.
     */
    public final AppCompatTextView durationText;
    public final AppCompatTextView startTimeText;
    public final AppCompatTextView endTimeText;

    public FragmentVideoExportBinding(LinearLayout root, RecyclerView rangeRv, VideoRangeSlider rangeSlider,
                                      AppCompatTextView durationText, AppCompatTextView startTimeText,
                                      AppCompatTextView endTimeText) {
        this.root = root;
        this.rangeRv = rangeRv;
        this.rangeSlider = rangeSlider;
        this.durationText = durationText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
    }
}
