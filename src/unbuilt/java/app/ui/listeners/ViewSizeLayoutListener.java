/*
 * Decides on each layout change whether a ControlsLayoutManager should be compact. It compares the
 * host view's inner size with the space its center, primary, secondary and bar views need. A
 * change of mode is applied later through a posted n_2 runnable. A width change while not compact
 * posts a DeferredUpdate.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import deferred.DeferredUpdate;

public final class ViewSizeLayoutListener implements View.OnLayoutChangeListener {
    public final ControlsLayoutManager owner;

    public ViewSizeLayoutListener(ControlsLayoutManager layoutManager) {
        this.owner = layoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {

        ControlsLayoutManager layoutManager = owner;

        View view2 = layoutManager.hostView;
        int measuredWidth = view2.getWidth() - view2.getPaddingLeft();
        // paddingRight holds the host's inner width, its width minus left and right padding. For
        // example, 1080 with 24 on each side gives 1032.
        int paddingRight = measuredWidth - view2.getPaddingRight();
        int measuredHeight = view2.getHeight();
        int paddingBottom = measuredHeight - view2.getPaddingBottom();
        // paddingTop likewise holds the inner height after the bottom and top padding are removed.
        int paddingTop = paddingBottom - view2.getPaddingTop();
        View view3 = layoutManager.centerView;
        int centerWidth = ControlsLayoutManager.widthWithMargins(view3);
        int centerPaddingX;
        if (view3 != null) {
            centerPaddingX = view3.getPaddingLeft() + view3.getPaddingRight();
        } else {
            centerPaddingX = 0;
        }
        // contentWidth removes the center view's horizontal padding from its margin-inclusive
        // width. Without a center view the padding term is 0.
        int contentWidth = centerWidth - centerPaddingX;
        // center view height including its vertical margins
        int centerHeight;
        if (view3 == null) {
            centerHeight = 0;
        } else {
            centerHeight = view3.getHeight();
            ViewGroup.LayoutParams layoutParams = view3.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                centerHeight += params.topMargin + params.bottomMargin;
            }
        }
        int centerPaddingY;
        if (view3 != null) {
            centerPaddingY = view3.getPaddingTop() + view3.getPaddingBottom();
        } else {
            centerPaddingY = 0;
        }
        int height = centerHeight - centerPaddingY;
        int primaryWidth = ControlsLayoutManager.widthWithMargins(layoutManager.primaryView);
        View view4 = layoutManager.secondaryView;
        // max is the widest need: either the center content, or the primary and secondary views
        // side by side.
        int max = Math.max(contentWidth, primaryWidth + ControlsLayoutManager.widthWithMargins(view4));
        View view5 = layoutManager.barView;
        int barHeight;
        if (view5 == null) {
            barHeight = 0;
        } else {
            barHeight = view5.getHeight();
            ViewGroup.LayoutParams layoutParams = view5.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                barHeight += params.topMargin + params.bottomMargin;
            }
        }
        // Compact when the inner width is at most max, or the inner height cannot hold the center
        // content plus two bars. Example: inner height 300, bar 60 and center 200 give 300 <= 320,
        // so compact even when the width fits.
        boolean z2 = paddingRight <= max || paddingTop <= barHeight * 2 + height;
        // Only a change of mode is stored and posted, so repeated layouts with the same result
        // post nothing.
        if (layoutManager.compact != z2) {
            layoutManager.compact = z2;
            view.post(new androidx.emoji2.text.n_2(layoutManager, 1));
        }
        boolean widthChanged = i3 - i != i7 - i5;
        // Reads the compact flag just updated above. widthChanged compares the new width i3 - i
        // with the old width i7 - i5.
        if (!layoutManager.compact && widthChanged) {
            view.post(new DeferredUpdate(layoutManager, 1));
        }
    }
}
