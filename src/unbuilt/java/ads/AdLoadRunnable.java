/*
 * Runnable that defers one of two calls, chosen by caseId, and casts its four constructor
 * arguments to suit that case. Case 0 builds an rz from a context and ad unit, then calls e with
 * the AdRequest's internal request and a load callback. Any other caseId calls m on its second
 * argument. RewardedInterstitialAd.loadAd queues case 0 on an executor.
 */
package ads;

import android.content.Context;

import adsapi.AdRequest;

import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.fk2;
import com.google.android.gms.internal.ads.kk2;
import com.google.android.gms.internal.ads.rz;
import com.google.android.gms.internal.ads.tk2;
import com.google.android.gms.internal.ads.uk2;

public final class AdLoadRunnable implements Runnable {
    public final int caseId;
    /**
     * Untyped slots whose meaning and order depend on caseId, as the casts in run show.
     */
    public final Object first, second, third, fourth;

    public AdLoadRunnable(Object first, Object second, Object third, Object fourth, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        // caseId 0 loads a rewarded interstitial ad; any other value forwards a uk2 request.
        switch (caseId) {
            case 0: {
                Context context = (Context) first;
                String adUnit = (String) second;
                AdRequest request = (AdRequest) third;
                RewardedInterstitialAdLoadCallback callback = (RewardedInterstitialAdLoadCallback) fourth;

                try {
                    new rz(context, adUnit).e(request.internalRequest, callback);
                } catch (IllegalStateException ex) {
                    bx.a(context).d("RewardedInterstitialAd.load", ex);
                }
                break;
            }
            default: {
                uk2 js = (uk2) second;
                tk2 au = (tk2) first;
                fk2 req = (fk2) third;
                kk2 sb = (kk2) fourth;

                js.m(0, au.a, req, sb);
                break;
            }
        }
    }
}
