/*
 * Repositions the popup window m of a PlayerControlView when the view this listens to changes
 * size.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

public final class PopupPositionListener implements View.OnLayoutChangeListener {
    public final PlayerControlView popupHost;

    public PopupPositionListener(PlayerControlView controlView) {
        this.popupHost = controlView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        PlayerControlView controlView = this.popupHost;
        controlView.getClass();
        // Acts only when width or height changed: new width i3 - i is compared with old width i7 -
        // i5, and the heights likewise. A pure move, with left and right both shifting by 10, does
        // nothing.
        if (i3 - i != i7 - i5 || i4 - i2 != i8 - i6) {
            PopupWindow popupWindow = controlView.m;
            if (popupWindow.isShowing()) {
                controlView.q();
                // The x offset is control width minus popup width minus n, for example 1080 - 400
                // - 16 = 664. The y offset lifts the popup its own height plus n above the
                // anchor's bottom. Passing -1 keeps the popup's current width and height.
                popupWindow.update(view, (controlView.getWidth() - popupWindow.getWidth()) - controlView.n, (-popupWindow.getHeight()) - controlView.n, -1, -1);
            }
        }
    }
}
