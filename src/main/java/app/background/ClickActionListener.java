package app.background;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 expects a TextDecorationFragment. The cast fails if target does not match kind.
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TextDecorationFragment textDecorationFragment = (TextDecorationFragment) this.target;
                int i = TextDecorationFragment.DEFAULT_POSITION4;
                Intrinsics.checkNotNullParameter(textDecorationFragment, "this$0");
                TextInputFragment textInputFragment = new TextInputFragment();
                // The listener is set before show, so it is in place when the dialog appears.
                textInputFragment.colorListener = new TextStickerListener(textDecorationFragment);
                textInputFragment.show(textDecorationFragment.getParentFragmentManager(), "");
                return;
        }
    }
}
