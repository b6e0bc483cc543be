/*
 * Holds back, next and close image views, a FrameLayout container and a ViewPager2 from a
 * LinearLayout-rooted layout; the root itself is not kept.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

public final class ImagesPagerBinding {
    public final AppCompatImageView backImage;
    public final AppCompatImageView closeImage;
    public final FrameLayout frameContainer;
    public final AppCompatImageView nextImage;
    public final ViewPager2 viewPager;

    /**
     * The three image views share a type, so only position fixes their order of back, next, close.
     */
    public ImagesPagerBinding(LinearLayout rootView, AppCompatImageView backImage,
                              AppCompatImageView nextImage, AppCompatImageView closeImage,
                              FrameLayout frameContainer, ViewPager2 viewPager) {
        this.backImage = backImage;
        this.nextImage = nextImage;
        this.closeImage = closeImage;
        this.frameContainer = frameContainer;
        this.viewPager = viewPager;
    }
}
