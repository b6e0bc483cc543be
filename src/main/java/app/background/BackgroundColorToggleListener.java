/*
 * Shows or hides a background color behind the text input field when a toggle changes. Checked
 * paints the field with the fragment's current text style background color, and unchecked sets
 * color 0, which is fully transparent. The color is read from the fragment on every change, so an
 * updated style color is used the next time the toggle is checked.
 */
package app.background;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import viewbinding.FragmentInputTextBinding;

public final class BackgroundColorToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final TextInputFragment owner;

    public BackgroundColorToggleListener(TextInputFragment textInputFragment) {
        this.owner = textInputFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TextInputFragment textInputFragment = this.owner;
        FragmentInputTextBinding fragmentInputTextBinding = null;
        // Both branches throw an uninitialized-property exception if the fragment's binding has
        // not been set, so the toggle must only fire while the binding exists.
        if (z) {
            FragmentInputTextBinding fragmentInputTextBinding2 = textInputFragment.binding;
            if (fragmentInputTextBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                fragmentInputTextBinding = fragmentInputTextBinding2;
            }
            fragmentInputTextBinding.textInput.setBackgroundColor(textInputFragment.textStyle.backgroundColor);
            return;
        }
        FragmentInputTextBinding fragmentInputTextBinding3 = textInputFragment.binding;
        if (fragmentInputTextBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentInputTextBinding = fragmentInputTextBinding3;
        }
        fragmentInputTextBinding.textInput.setBackgroundColor(0);
    }
}
