/*
 * This observer dispatches on kind. Kind 0 expects target to be a MemeBackgroundFragment and the
 * value to be a List. Any other kind does nothing.
 */
package app.background;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * kind 0 hands the meme background patterns to a MemeBackgroundFragment's pattern list.
 */
public final class KeyObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public KeyObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                ((MemeBackgroundFragment) target).getPatternAdapter().setItems((List) o);
                return;
        }
    }
}
