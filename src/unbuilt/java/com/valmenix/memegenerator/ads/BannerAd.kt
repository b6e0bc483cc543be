/*
 * Shows an adaptive anchored banner inside a given container and ties its life to the hosting
 * screen's lifecycle. When the context is a FragmentActivity, the class registers itself as a
 * lifecycle observer, so onDestroy can release the banner. pause and resume pass straight through
 * to the current AdView. Unless AdSettings reports ad-free mode, each loadAd call builds a fresh
 * AdView, and that view replaces the container's contents only once it has loaded.
 */
package com.valmenix.memegenerator.ads

import adconfig.AdRequestFactory
import adconfig.AdSettings
import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import logging.Logger

class BannerAd(activity: Context, adUnit: String, private val adContainer: ViewGroup) : BaseAd(activity, adUnit), DefaultLifecycleObserver {

    private var adView: AdView? = null

    init {
        if (activity is FragmentActivity) {
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * The system screen width is converted from pixels to density-independent units and truncated:
     * 1080 px at density 2.75 gives 392.7, so 392, and the SDK picks the banner height for that
     * width in the current orientation.
     */
    private fun createAdSize(): AdSize {
        val displayMetrics = Resources.getSystem().displayMetrics
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    override fun pause() {
        adView?.pause()
    }

    override fun resume() {
        adView?.resume()
    }

    override fun loadAd(adCallback: BaseAd.AdCallback?) {
        if (AdSettings.isAdFree()) return

        // A banner from an earlier load is released before the new one takes its place.
        adView?.destroy()
        adView = AdView(activity).apply {
            setAdSize(createAdSize())
            adUnitId = adUnit
            // Only a failure is passed to adCallback; a successful load just clears the container
            // and inserts this AdView.
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    adContainer.removeAllViews()
                    adContainer.addView(this@apply)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adCallback?.onAdFailed()
                    Logger.log("Ads: failed ${loadAdError.message}")
                }
            }
            // isLoading is the new AdView's own flag, and this loadAd resolves to AdView's request
            // method, not back to this class's loadAd.
            if (!isLoading)
                loadAd(AdRequestFactory.create())
        }
    }

    /**
     * Release happens only for a FragmentActivity, the one case in which init registered the
     * observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (activity is FragmentActivity) {
            (activity as FragmentActivity).lifecycle.removeObserver(this)
            adView?.destroy()
            adView = null
        }
    }
}
