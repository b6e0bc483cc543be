/*
 * Holds two values and a variant, and serves four callback interfaces. invoke type-checks the
 * listener for variant 0. For any other variant it calls the listener's
 * onPlaybackParametersChanged with second as DecoderStats. The no-argument a() passes the values
 * to j4_2.a as a j4_2 and a VideoAd. The two-argument a forwards them with a listener and payload
 * to kn.a, and onActivityCreated forwards them to d_2.b in the applovin mediation debugger.
 */
package app.player.events;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.yandex.mobile.ads.impl.dr0;
import com.yandex.mobile.ads.impl.h4_2;
import com.yandex.mobile.ads.impl.j4_2;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.qv;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import playercore.DecoderStats;
import playerutil.ListenerList;

public final class VideoAdListener implements ListenerList.Event, com.applovin.impl.sdk.utils.b_2.a_2, h4_2.a_2, r80.b_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public VideoAdListener(Object first, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((PlayerListener) obj).getClass();
                return;
            default:
                ((PlayerListener) obj).onPlaybackParametersChanged((DecoderStats) this.second);
                return;
        }
    }

    @Override
    public final void a() {
        j4_2.a((j4_2) this.first, (VideoAd) this.second);
    }

    @Override
    public final void a(Object obj, qv payload) {
        kn.a((kn) this.first, (dr0) this.second, (x8_2) obj, payload);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.first,
                (com.applovin.impl.sdk.o_2) this.second, (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
