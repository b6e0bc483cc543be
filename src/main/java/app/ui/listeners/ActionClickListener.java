package app.ui.listeners;

import android.view.View;


import com.valmenix.memegenerator.ui.studio.ActivityStudio;

import app.background.TextInputFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selector values: 1 cancels TextInputFragment, 2 is ActivityStudio back; this$0 must be of the
 * matching type.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public ActionClickListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 1:
                TextInputFragment textInputFragment = (TextInputFragment) obj;
                Intrinsics.checkNotNullParameter(textInputFragment, "this$0");
                // Cancel path: it closes without copying the view into textStyle and without
                // calling colorListener.
                textInputFragment.hideKeyboard();
                textInputFragment.dismiss();
                return;
            case 2:
                ActivityStudio activityStudio = (ActivityStudio) obj;
                Intrinsics.checkNotNullParameter(activityStudio, "this$0");
                activityStudio.onBackPressed();
                return;
        }
    }
}
