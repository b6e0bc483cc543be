/*
 * Saves the text input dialog's current entry and look into its TextData, hands the updated style
 * to an optional listener and then closes the dialog. The text, view size, stroke, typeface and
 * text size are read from the live input view, and the background flag from its checkbox. The
 * stored style is therefore what the dialog shows at the moment of the click. Every kind value
 * runs this same path, since the switch has only a default branch.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.background.TextInputFragment;
import editor.TextData;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.FragmentInputTextBinding;

/**
 * The selector value treats target as a TextInputFragment and applies its text style. target must
 * match the selector, or the cast throws ClassCastException.
 */
public final class TextStyleApplyListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TextStyleApplyListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            default:
                TextInputFragment textInputFragment = (TextInputFragment) obj;
                FragmentInputTextBinding fragmentInputTextBinding = textInputFragment.binding;
                // binding must be set for the whole handler. Every read checks it again and fails
                // through throwUninitializedPropertyAccessException; throw null only stops the branch from falling
                // through.
                if (fragmentInputTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // String.valueOf takes a String snapshot of the current input, so later typing
                // does not alter textData.text.
                String text = String.valueOf(fragmentInputTextBinding.textInput.getText());
                TextData textData = textInputFragment.textStyle;
                // getClass() throws NullPointerException when textStyle is null, before any field
                // of it is written.
                textData.getClass();
                textData.text = text;
                FragmentInputTextBinding fragmentInputTextBinding2 = textInputFragment.binding;
                if (fragmentInputTextBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // width and height are the input view's current laid-out pixel size, and both are
                // 0 if it has not been laid out yet.
                textData.width = fragmentInputTextBinding2.textInput.getWidth();
                FragmentInputTextBinding fragmentInputTextBinding3 = textInputFragment.binding;
                if (fragmentInputTextBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                textData.height = fragmentInputTextBinding3.textInput.getHeight();
                FragmentInputTextBinding fragmentInputTextBinding4 = textInputFragment.binding;
                if (fragmentInputTextBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                textData.strokeColor = fragmentInputTextBinding4.textInput.getStrokeColor();
                FragmentInputTextBinding fragmentInputTextBinding5 = textInputFragment.binding;
                if (fragmentInputTextBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                textData.strokeWidth = fragmentInputTextBinding5.textInput.get_strokeWidth();
                FragmentInputTextBinding fragmentInputTextBinding6 = textInputFragment.binding;
                if (fragmentInputTextBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // hasBackground follows the cbUseBackground checkbox, not a property of the input
                // view itself.
                textData.hasBackground = fragmentInputTextBinding6.cbUseBackground.isChecked();
                FragmentInputTextBinding fragmentInputTextBinding7 = textInputFragment.binding;
                if (fragmentInputTextBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Typeface typeface = fragmentInputTextBinding7.textInput.getTypeface();
                textData.typeface = typeface;
                FragmentInputTextBinding fragmentInputTextBinding8 = textInputFragment.binding;
                if (fragmentInputTextBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                textData.textSize = fragmentInputTextBinding8.textInput.getTextSize();
                TextInputFragment.ColorStyleListener listener = textInputFragment.colorListener;
                // colorListener is optional. With none set, the values are still written into
                // textStyle and the dialog still closes.
                if (listener != null) {
                    listener.onStyleChanged(textData);
                }
                // Closes with hideKeyboard and dismiss, the same steps as the cancel action in
                // ActionClickListener case 1, but only after the style is saved.
                textInputFragment.hideKeyboard();
                textInputFragment.dismiss();
                return;
        }
    }
}
