package app.ui.listeners;

import android.view.View;

import app.background.TextInputFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Selector values: 2 opens the background color picker.
 */
public final class ToolbarActionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public ToolbarActionClickListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 2:
                TextInputFragment textInputFragment = (TextInputFragment) obj;
                int textInputInit = TextInputFragment.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(textInputFragment, "this$0");
                textInputFragment.showColorPicker(TextInputFragment.ColorTarget.COLOR_BG);
                return;
        }
    }
}
