package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import app.background.TextInputFragment;
import model.TextData;
import runtime.NullChecks;
import viewbinding.FragmentInputTextBinding;

/**
 * Click handler shared by two screens. switching_field picks the action: 0 passes this$0 to
 * PlayerControlView.a, and any other value treats this$0 as a TextInputFragment and applies its
 * text style. this$0 must match the selector, or the cast throws ClassCastException.
 */
public final class TextStyleApplyListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public TextStyleApplyListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                PlayerControlView.a((PlayerControlView) obj);
                return;
            default:
                TextInputFragment textInputFragment = (TextInputFragment) obj;
                int textInputInit = TextInputFragment.DEFAULT_TAB;
                NullChecks.checkParameterNotNull(textInputFragment, "this$0");
                FragmentInputTextBinding fragmentInputTextBinding = textInputFragment.binding;
                // binding must be set for the whole handler. Every read checks it again and fails
                // through throwUninitialized; throw null only stops the branch from falling
                // through.
                if (fragmentInputTextBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // String.valueOf turns a null text into the string "null" rather than passing null
                // on.
                String text = String.valueOf(fragmentInputTextBinding.textView.getText());
                // textStyle is changed in place, and this same object is later handed to the
                // listener.
                TextData textData = textInputFragment.textStyle;
                textData.getClass();
                textData.text = text;
                FragmentInputTextBinding fragmentInputTextBinding2 = textInputFragment.binding;
                if (fragmentInputTextBinding2 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // Width and height are the view's current pixel sizes, so they are 0 if the view
                // has not been laid out yet.
                textData.width = fragmentInputTextBinding2.textView.getWidth();
                FragmentInputTextBinding fragmentInputTextBinding3 = textInputFragment.binding;
                if (fragmentInputTextBinding3 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                textData.height = fragmentInputTextBinding3.textView.getHeight();
                FragmentInputTextBinding fragmentInputTextBinding4 = textInputFragment.binding;
                if (fragmentInputTextBinding4 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                textData.strokeColor = fragmentInputTextBinding4.textView.getStrokeColor();
                FragmentInputTextBinding fragmentInputTextBinding5 = textInputFragment.binding;
                if (fragmentInputTextBinding5 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                textData.strokeWidth = fragmentInputTextBinding5.textView.get_strokeWidth();
                FragmentInputTextBinding fragmentInputTextBinding6 = textInputFragment.binding;
                if (fragmentInputTextBinding6 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                textData.checked = fragmentInputTextBinding6.checkBox.isChecked();
                FragmentInputTextBinding fragmentInputTextBinding7 = textInputFragment.binding;
                if (fragmentInputTextBinding7 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                Typeface typeface = fragmentInputTextBinding7.textView.getTypeface();
                textData.typeface = typeface;
                FragmentInputTextBinding fragmentInputTextBinding8 = textInputFragment.binding;
                if (fragmentInputTextBinding8 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                textData.textSize = fragmentInputTextBinding8.textView.getTextSize();
                // colorListener is optional. Without it the values stay in textStyle and nobody is
                // notified.
                TextInputFragment.TextStyleListener listener = textInputFragment.colorListener;
                if (listener != null) {
                    listener.onApply(textData);
                }
                // Closes with hideKeyboard and x0(false, false), the same steps as the cancel
                // action in ActionClickListener case 1, but only after the style is saved.
                textInputFragment.hideKeyboard();
                textInputFragment.x0(false, false);
                return;
        }
    }
}
