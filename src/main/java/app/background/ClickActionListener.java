/*
 * Click handler shared by two screens, picked by kind: kind 0 opens a text input dialog over a
 * text decoration fragment, and kind 1 asks for confirmation before deleting in the media viewer.
 * Each click builds a new dialog and shows it through the owner's fragment manager.
 */
package app.background;

import android.view.View;

import com.valmenix.memegenerator.R;
import com.valmenix.memegenerator.ui.mediaviewer.ActivityMediaViewer;

import dialogs.ConfirmDialog;
import viewer.DeleteListener;

/**
 * kind 0 expects a TextDecorationFragment and 1 an ActivityMediaViewer. The cast fails if target
 * does not match kind.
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
                TextInputFragment textInputFragment = new TextInputFragment();
                // The color listener is assigned before show, so it is already in place when the
                // dialog starts; it wraps the decoration fragment that opened the dialog.
                textInputFragment.colorListener = new TextStickerListener(textDecorationFragment);
                textInputFragment.show(textDecorationFragment.getParentFragmentManager(), "");
                return;
            case 1:
                ActivityMediaViewer activityMediaViewer = (ActivityMediaViewer) this.target;
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // The deletion itself is handed to DeleteListener attached to the dialog rather
                // than run in this click.
                confirmDialog.setListener(new DeleteListener(activityMediaViewer));
                confirmDialog.setMessageResId(R.string.delete_confirm);
                confirmDialog.show(activityMediaViewer.getSupportFragmentManager(), "exitConfirm");
                return;
        }
    }
}
