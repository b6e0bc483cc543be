/*
 * Load callback type fixed to deliver a RewardedInterstitialAd result.
 */
package ads;

import adsapi.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
