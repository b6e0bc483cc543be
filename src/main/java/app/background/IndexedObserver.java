/*
 * This observer dispatches on kind, and the kind fixes what target must be. A kind other than 2 is
 * ignored.
 */
package app.background;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import app.editor.ImageViewFragment;

/**
 * kind 2 shows the photo at the observed Uri on an ImageViewFragment.
 */
public final class IndexedObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public IndexedObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 2:
                ImageViewFragment fragment = (ImageViewFragment) target;
                // Glide ties the load to the fragment's lifecycle, so it stops along with the
                // fragment.
                Glide.with(fragment).load((Uri) o).into(fragment.getBinding().imageView);
                return;
        }
    }
}
