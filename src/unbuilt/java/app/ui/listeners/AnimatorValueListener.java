/*
 * Delivers each animated value to one of two receivers chosen by switching_field: a
 * ControlsLayoutManager's progress callback for 0, or the alpha of d on an o_2 object for any
 * other value.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

public final class AnimatorValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final int switching_field;
    public final Object this$0;

    public AnimatorValueListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                ((ControlsLayoutManager) obj).onAnimationProgress((Float) valueAnimator.getAnimatedValue());
                return;
            default:
                // getClass() fails on a null target before the cast is tried.
                obj.getClass();
                com.google.android.material.textfield.o_2 delegate = (com.google.android.material.textfield.o_2) obj;
                // The animated value becomes the alpha unchanged, so the animator must produce
                // Float values in the range it wants applied.
                delegate.d.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
