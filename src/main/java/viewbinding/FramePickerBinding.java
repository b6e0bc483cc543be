/*
 * Gathers the frame manager's views so its code reaches them as fields. Building the object does
 * no lookup, inflation or listener setup; it only stores what the caller passes and checks nothing
 * for null.
 */
package viewbinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.bl.BubbleLayout;

/**
 * The frame manager's views: its root, the add button, the GIF, photo and video buttons in their
 * bubble, the frames and the count of selected frames.
 */
public final class FramePickerBinding {
    public final LinearLayout root;
    public final AppCompatImageView btnAddFrame;
    public final AppCompatImageView btnAddGif;
    public final AppCompatImageView btnAddPhoto;
    public final AppCompatImageView btnAddVideo;
    /**
     * The GIF, photo and video buttons are stored apart from this bubble, so a caller can show or
     * hide the bubble as one unit and still wire each button on its own.
     */
    public final BubbleLayout layoutBubble;
    public final RecyclerView rvFrames;
    public final AppCompatTextView selectedCount;

    public FramePickerBinding(LinearLayout root, AppCompatImageView btnAddFrame,
                              AppCompatImageView btnAddGif, AppCompatImageView btnAddPhoto,
                              AppCompatImageView btnAddVideo, BubbleLayout layoutBubble,
                              RecyclerView rvFrames, AppCompatTextView selectedCount) {
        this.root = root;
        this.btnAddFrame = btnAddFrame;
        this.btnAddGif = btnAddGif;
        this.btnAddPhoto = btnAddPhoto;
        this.btnAddVideo = btnAddVideo;
        this.layoutBubble = layoutBubble;
        this.rvFrames = rvFrames;
        this.selectedCount = selectedCount;
    }
}
