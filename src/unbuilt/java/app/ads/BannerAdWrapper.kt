/*
 * Wraps an optional banner listener, sending load and placeholder requests for the banner type to
 * the shared ad controller before forwarding each call to the delegate.
 */
package app.ads

import adformat.AdType
import admanagement.AdManager

class BannerAdWrapper(val delegate: BannerListener?) : BannerListener() {

    override fun load() {
        AdManager.controller.load(AdType.BANNER, null)
        delegate?.load()
    }

    override fun stop() {
        // The delegate is sent to its placeholder state, not stopped.
        delegate?.showPlaceholder()
    }

    override fun showPlaceholder() {
        AdManager.controller.showPlaceholder(AdType.BANNER, "shimmer_banner_view")
        delegate?.showPlaceholder()
    }

    /**
     * Destroy only reaches the delegate; the controller is not called here.
     */
    override fun destroy() {
        delegate?.destroy()
    }
}
