/*
 * Click handler that opens the text input fragment's color picker aimed at the text color target;
 * it holds nothing but the fragment.
 */
package app.background;

import android.view.View;


public final class TextColorClickListener implements View.OnClickListener {

    public final TextInputFragment owner;

    public TextColorClickListener(TextInputFragment textInputFragment) {
        this.owner = textInputFragment;
    }

    @Override
    public final void onClick(View view) {
        TextInputFragment textInputFragment = this.owner;
        textInputFragment.showColorPicker(TextInputFragment.ColorTarget.COLOR_TEXT);
    }
}
