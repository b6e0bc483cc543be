/*
 * Loads one native ad through AdLoader, binds its assets into a NativeAdView inflated from
 * layoutId, and puts that view into adContainer in place of its earlier contents. loadAd builds
 * the loader with muted-start video options and an AdLoadListener, which relays success and
 * failure to the caller's callback. The delivered ad goes through forwardNativeAd to populateView.
 * The latest ad is held in nativeAd, so it can be released when a newer one arrives or when the
 * hosting FragmentActivity is destroyed. pause and resume do nothing here.
 */
package com.valmenix.memegenerator.ads

import adconfig.AdRequestFactory
import adconfig.AdSettings
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.valmenix.memegenerator.R
import logging.Logger

class NativeAd(
    activity: Context,
    adUnit: String,
    private val layoutId: Int,
    private val adContainer: ViewGroup
) : BaseAd(
    activity,
    adUnit
), DefaultLifecycleObserver {
    /**
     * Holds the ad currently on screen; it is null before the first delivery and after onDestroy.
     */
    private var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null


    init {
        if (activity is FragmentActivity) {
            activity.lifecycle.addObserver(this)
        }
    }

    private fun createAdOptions(): NativeAdOptions {
        return NativeAdOptions.Builder()
            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
            .build()
    }

    private fun populateView(ad: com.google.android.gms.ads.nativead.NativeAd) {
        // The ad is kept so onDestroy can release it; the one it replaces is released now.
        nativeAd?.destroy()
        nativeAd = ad
        Logger.log("NativeAd inflate")
        // Inflated without attaching, so the view enters the container only after all its assets
        // are bound, at the end of this method.
        val adView = LayoutInflater.from(activity).inflate(layoutId, adContainer, false) as NativeAdView
        // Each asset view is looked up by id and may be null if the layout lacks that id; the null
        // is then registered with the NativeAdView as it is.
        val headlineView: TextView? = adView.findViewById(R.id.ad_headline)
        headlineView?.text = ad.headline
        adView.headlineView = headlineView

        val callToActionView: Button? = adView.findViewById(R.id.ad_call_to_action)
        callToActionView?.text = ad.callToAction
        adView.callToActionView = callToActionView

        val iconView: ImageView? = adView.findViewById(R.id.ad_app_icon)
        iconView?.apply {
            ad.icon?.let { setImageDrawable(it.drawable) }
            // An ad without an icon leaves the icon view hidden instead of showing an empty image.
            if (ad.icon == null) {
                visibility = View.GONE
            }
        }
        adView.iconView = iconView

        val mediaView: MediaView? = adView.findViewById(R.id.ad_media)
        mediaView?.apply {
            ad.mediaContent?.let { setMediaContent(it) }
        }
        adView.mediaView = mediaView

        // Despite its name, this view shows the ad's price and is registered as the price view.
        val bodyView: TextView? = adView.findViewById(R.id.ad_price)
        bodyView?.text = ad.price
        adView.priceView = bodyView

        val starView: RatingBar? = adView.findViewById(R.id.ad_stars)
        starView?.apply {
            ad.starRating?.let { rating = it.toFloat() }
        }

        adView.starRatingView = starView
        val advertiserView: TextView? = adView.findViewById(R.id.ad_advertiser)
        advertiserView?.text = ad.advertiser
        adView.advertiserView = advertiserView
        val ratingLayout: View? = adView.findViewById(R.id.ratingLayout)
        // The rating row appears only when both a star rating and a price exist, and the
        // advertiser line then hides. For example, rating 4.5 with a null price hides the row and
        // shows the advertiser.
        if (ad.starRating != null && ad.price != null) {
            ratingLayout?.visibility = View.VISIBLE
            adView.advertiserView?.visibility = View.GONE
        } else {
            ratingLayout?.visibility = View.GONE
            adView.advertiserView?.visibility = View.VISIBLE

        }
        // The ad is attached only after every asset view has been assigned to adView; the filled
        // view then replaces whatever the container held.
        adView.setNativeAd(ad)
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }

    override fun pause() {

    }

    override fun resume() {

    }

    private fun forwardNativeAd(ad: com.google.android.gms.ads.nativead.NativeAd) {
        populateView(ad)
    }

    override fun loadAd(adCallback: BaseAd.AdCallback?) {
        if (AdSettings.isAdFree()) return

        // Each call builds a new AdLoader with a fresh request, and nothing here checks whether an
        // earlier load is still running.
        val adLoader = AdLoader.Builder(activity, adUnit).apply {
            withNativeAdOptions(createAdOptions())
            withAdListener(AdLoadListener(adCallback))
            forNativeAd(::forwardNativeAd)
        }.build()
        adLoader.loadAd(AdRequestFactory.create())
    }

    /**
     * Cleanup runs only for a FragmentActivity, matching the registration in init.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (activity is FragmentActivity) {
            (activity as FragmentActivity).lifecycle.removeObserver(this)
            nativeAd?.destroy()
            nativeAd = null
        }
    }

    /**
     * Relays the load outcome to a possibly null callback and logs the SDK's error message on
     * failure.
     */
    class AdLoadListener(private val callback: BaseAd.AdCallback?) : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            callback?.onAdFailed()
            Logger.log("Ads: failed " + loadAdError.message)
        }

        override fun onAdLoaded() {
            Logger.log("NativeAd onloaded")
            callback?.onAdLoaded()
        }
    }
}
