/*
 * Base type for a rewarded interstitial ad: a static loadAd starts loading, and abstract methods
 * expose response info, the full-screen content callback and showing. loadAd needs a non-null
 * context, ad unit and request and must run on the main thread. The load then runs inline or
 * through AdLoadRunnable case 0, with the caller's RewardedInterstitialAdLoadCallback passed
 * along.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import adsapi.AdRequest;
import adsapi.FullScreenContentCallback;
import adsapi.ResponseInfo;
import adsapi.ServerSideVerificationOptions;

import adsclient.ClientConfig;

import com.google.android.gms.internal.ads.nj_2;
import com.google.android.gms.internal.ads.rz;
import com.google.android.gms.internal.ads.t10;
import com.google.android.gms.internal.ads.yk;

import gmscommon.ThreadChecks;

public abstract class RewardedInterstitialAd {
    public static void loadAd(final Context context, final String adUnitId, final AdRequest adRequest, final RewardedInterstitialAdLoadCallback callback) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        if (adUnitId == null) {
            throw new NullPointerException("AdUnitId cannot be null.");
        }
        if (adRequest == null) {
            throw new NullPointerException("AdRequest cannot be null.");
        }
        // This check comes after the null checks, so a null argument is reported even off the main
        // thread.
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        nj_2.a(context);
        // When both flags are on, the load runs on a background executor.
        if (((Boolean) yk.k.d()).booleanValue()) {
            if (((Boolean) ClientConfig.instance.flags.a(nj_2.T8)).booleanValue()) {
                t10.b.execute(new AdLoadRunnable(context, adUnitId, adRequest, callback, 0));
                return;
            }
        }
        // The same load as AdLoadRunnable case 0, but on the calling thread and without its
        // IllegalStateException handler.
        new rz(context, adUnitId).e(adRequest.internalRequest, callback);
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentcallback);

    public abstract void showAd(Activity activity, ServerSideVerificationOptions serverSideVerificationOptions);
}
