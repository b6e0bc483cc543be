/*
 * Runs one deferred call selected by kind. Kind 0 reports loaded DRM keys for a media period to
 * the relay handler's source listener. Kind 1 passes a String extra to a static helper, and any
 * other kind passes the AdRequest held in extra to a static RewardedAd helper.
 */
package app.dispatch;

import android.util.Pair;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.rewarded.RewardedAd;

// Runs one of several deferred actions, chosen by "kind".
public final class RewardedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public RewardedRunnable(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int size = kind;
        Object obj = extra;
        Object m = this.target;

        if (size == 1) {
            com.applovin.exoplayer2.b.g_2.a_2.g((com.applovin.exoplayer2.b.g_2.a_2) m, (String) obj);
            return;
        } else if (size == 0) {
            MediaEventRelay.Handler handler = (MediaEventRelay.Handler) m;
            Pair pair = (Pair) obj;
            source.SourceEventListener listener = handler.outer.eventListener;
            Integer num = (Integer) pair.first;

            listener.onDrmKeysLoaded(num, (source.Source.PeriodId) pair.second);
            return;
        }
        // Every kind besides 0 and 1 reaches this call, so target must then be a RewardedAd.
        RewardedAd.b((RewardedAd) m, (AdRequest) obj);
    }
}
