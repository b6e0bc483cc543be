/*
 * Waits for one global layout of the observed view, then installs insets handling on the other
 * view.
 */
package view

import android.view.View
import android.view.ViewTreeObserver

/**
 * Used to listen to specific Layout Changes
 */
class LayoutListener(val observedView: View, val insetsView: View) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first makes this run only once.
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        insetsView.setOnApplyWindowInsetsListener(InsetsListener(insetsView, observedView))
        insetsView.requestApplyInsets()
    }

}
