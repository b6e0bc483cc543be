/*
 * Collects the editor screen's views in one holder: back, undo and redo buttons, a preview frame,
 * a media3 PlayerView, frame and thumbnail lists, a horizontal scroll bar, a range slider, and
 * four text views named start, end, duration and current. Every view arrives already resolved
 * through the constructor, so the class does no lookup and cannot fail on a missing view. The
 * LinearLayout root is taken but not stored.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.memegenerator.widget.HorizontalScrollBarView;
import com.valmenix.memegenerator.widget.VideoRangeSlider;

public final class EditorBinding {
    public final AppCompatImageView backButton;
    public final AppCompatTextView currentText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView endText;
    public final RecyclerView frameList;
    public final FrameLayout previewFrame;
    public final AppCompatImageView redoButton;
    public final VideoRangeSlider rangeSlider;
    public final PlayerView playerView;
    public final HorizontalScrollBarView scrollBar;
    public final RecyclerView thumbnailList;
    public final AppCompatTextView startText;
    public final AppCompatImageView undoButton;

    /**
     * Several arguments share a type, such as the three image buttons and the four text views, so
     * swapping two of them, for example startText and endText, still compiles; callers must keep
     * this exact order.
     */
    public EditorBinding(LinearLayout rootView, AppCompatImageView backButton,
                         AppCompatImageView undoButton, AppCompatImageView redoButton,
                         FrameLayout previewFrame, RecyclerView frameList,
                         HorizontalScrollBarView scrollBar,
                         PlayerView playerView, RecyclerView thumbnailList,
                         VideoRangeSlider rangeSlider, AppCompatTextView startText,
                         AppCompatTextView endText, AppCompatTextView durationText,
                         AppCompatTextView currentText) {
        this.backButton = backButton;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.previewFrame = previewFrame;
        this.playerView = playerView;
        this.frameList = frameList;
        this.scrollBar = scrollBar;
        this.thumbnailList = thumbnailList;
        this.rangeSlider = rangeSlider;
        this.startText = startText;
        this.endText = endText;
        this.durationText = durationText;
        this.currentText = currentText;
    }
}
