package app.background;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the color picker aimed at the text color rather than the background.
 */
public final class TextColorClickListener implements View.OnClickListener {

    public final TextInputFragment owner;

    public TextColorClickListener(TextInputFragment textInputFragment) {
        this.owner = textInputFragment;
    }

    @Override
    public final void onClick(View view) {
        TextInputFragment textInputFragment = this.owner;
        Intrinsics.checkNotNullParameter(textInputFragment, "this$0");
        textInputFragment.showColorPicker(TextInputFragment.ColorTarget.COLOR_TEXT);
    }
}
