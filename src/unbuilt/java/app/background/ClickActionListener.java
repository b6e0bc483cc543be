package app.background;

import android.view.View;

import com.valmenix.memegenerator.R;
import com.valmenix.memegenerator.ui.mediaviewer.ActivityMediaViewer;
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import dialogs.ConfirmDialog;
import viewer.DeleteListener;
import kotlin.jvm.internal.Intrinsics;
import sheet.SheetDialog;

/**
 * kind 0 expects a TextDecorationFragment, 1 an ActivityMediaViewer, 2 a SheetDialog, and any
 * other kind a RelaunchPremiumActivity. The cast fails if target does not match kind.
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
                textInputFragment.show(textDecorationFragment.M(), "");
                return;
            case 1:
                ActivityMediaViewer activityMediaViewer = (ActivityMediaViewer) this.target;
                int i2 = ActivityMediaViewer.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activityMediaViewer, "this$0");
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // The click only shows the dialog; any deletion goes through DeleteListener.
                confirmDialog.listener = new DeleteListener(activityMediaViewer);
                confirmDialog.messageResId = R.string.delete_confirm;
                confirmDialog.show(activityMediaViewer.getSupportFragmentManager(), "exitConfirm");
                return;
            case 2:
                SheetDialog sheetDialog = (SheetDialog) this.target;
                int i3 = SheetDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sheetDialog, "this$0");
                sheetDialog.C0();
                return;
            default:
                RelaunchPremiumActivity relaunchPremiumActivity = (RelaunchPremiumActivity) this.target;
                int i4 = RelaunchPremiumActivity.n;
                Intrinsics.checkNotNullParameter(relaunchPremiumActivity, "this$0");
                relaunchPremiumActivity.finish();
                return;
        }
    }
}
