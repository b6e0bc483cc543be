package app.background;

import androidx.lifecycle.Observer;

import app.editor.GifViewFragment;

/**
 * kind 1 shows or hides a GifViewFragment's playback bar as the viewer's control state says.
 */
public final class ControlObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ControlObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 1:
                ((GifViewFragment) target).gifMediaController.setControlsVisible((Boolean) o);
                return;
        }
    }
}
