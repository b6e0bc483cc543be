/*
 * Passes each animation frame's animated value to the owning ControlsLayoutManager's
 * onAnimationProgress.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

public final class AnimatorForwardListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager owner;

    public AnimatorForwardListener(ControlsLayoutManager owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControlsLayoutManager layoutManager = owner;
        // getClass() throws NullPointerException when owner is null. The animated value is cast to
        // Float, so an animator producing other types throws ClassCastException.
        layoutManager.getClass();
        layoutManager.onAnimationProgress((Float) valueAnimator.getAnimatedValue());
    }
}
