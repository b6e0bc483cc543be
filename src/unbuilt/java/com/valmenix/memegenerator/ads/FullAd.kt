/*
 * Holds a single interstitial ad, which starts loading as soon as the object is constructed and is
 * kept until it is shown. loadAd does nothing under the ad-free policy, stores the ad on success
 * and starts a new load on failure. show reports a skip when ads are off. Otherwise it shows the
 * held ad and reloads after dismissal, or reports closed at once when no ad is held. After any
 * show attempt the held reference is cleared.
 */
package com.valmenix.memegenerator.ads

import adconfig.AdUnits
import adconfig.AdsPolicy
import android.app.Activity
import android.content.Context
import androidx.lifecycle.n_2
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.Logger

class FullAd(
    activity: Context,
    adUnit: String
) : BaseAd(activity, adUnit), n_2 {

    private var interstitialAd: InterstitialAd? = null

    init {
        loadAd()
    }

    // ---------- LOAD ----------
    private fun loadAd() {
        if (AdsPolicy.isAdFree()) return

        InterstitialAd.load(
            getAdContext(),
            getAdUnitId(),
            AdUnits.buildAdRequest(),
            object : InterstitialAdLoadCallback() {

                override fun onAdLoaded(ad: InterstitialAd) {
                    setInterstitialAd(ad)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadAd()
                    Logger.log("Ads: failed ${loadAdError.message}")
                }
            }
        )
    }

    // ---------- SHOW ----------
    override fun show(callback: BaseAd.AdCallback?) {

        if (AdsPolicy.isAdFree()) {
            callback?.onAdSkipped()
            return
        }

        // With an ad held, dismissal starts the next load before the caller is notified. With no
        // ad held, the caller is told the ad closed immediately.
        interstitialAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    loadAd()
                    callback?.onAdClosed()
                }
            }

            // The ad is shown only when the stored context is an Activity.
            if (getAdContext() is Activity) {
                ad.show(getAdContext() as Activity)
            }

        } ?: callback?.onAdClosed()

        // The reference is cleared right after the show request so the same ad object is not shown
        // again. A replacement comes from the load started on dismissal.
        interstitialAd = null
    }

    fun setInterstitialAd(ad: InterstitialAd) {
        interstitialAd = ad
    }

    override fun onResume() {}

    override fun onDestroy() {}
}
