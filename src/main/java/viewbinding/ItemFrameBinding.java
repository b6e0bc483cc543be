package viewbinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valmenix.memegenerator.widget.SquareLayout;

/**
 * The views of a frame in the frame manager: its root, the picture, the veil over a trimmed frame
 * and the badge that selects it.
 */
public final class ItemFrameBinding {
    public final SquareLayout root;
    public final AppCompatImageView mediaThumbnail;
    public final RelativeLayout trimIndicator;
    public final AppCompatTextView tvIndex;

    public ItemFrameBinding(SquareLayout root, AppCompatImageView mediaThumbnail,
                            RelativeLayout trimIndicator, AppCompatTextView tvIndex) {
        this.root = root;
        this.mediaThumbnail = mediaThumbnail;
        this.trimIndicator = trimIndicator;
        this.tvIndex = tvIndex;
    }
}
