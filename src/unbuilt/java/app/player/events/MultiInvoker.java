/*
 * Pairs two captured values with a variant and implements five callback interfaces, each reading
 * first and second under its own casts. invoke type-checks the listener for variant 0, forwards to
 * a_2.V for 1, and to kn.t for anything else. a() passes the values to j4_2.b as a j4_2 and a
 * VideoAd. onActivityCreated hands them and the created activity to d_2.d in the applovin
 * mediation debugger. An instance is only valid through the interface whose casts match what it
 * was built with.
 */
package app.player.events;

import android.app.Activity;

import com.applovin.exoplayer2.ac_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.yandex.mobile.ads.impl.ec0;
import com.yandex.mobile.ads.impl.h4_2;
import com.yandex.mobile.ads.impl.j4_2;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import playerutil.ListenerList;

public final class MultiInvoker implements ListenerList.Event, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, h4_2.a_2, r80.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public MultiInvoker(Object first, int variant, Object second) {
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
            case 1:
                // Variant 1 needs second to be an ac_2 and the listener an a.b_2 from the applovin
                // exoplayer package.
                com.applovin.exoplayer2.a.a_2.V((com.applovin.exoplayer2.a.b_2.a_2) this.first, (ac_2) this.second,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                // Variants 2 and up reach kn.t, with second cast to ec0 and the listener to x8_2.
                kn.t((x8_2.a_2) this.first, (ec0) this.second, (x8_2) obj);
                return;
        }
    }

    /**
     * Ignores variant, so any instance used through h4_2.a_2 must carry a j4_2 in first and a
     * VideoAd in second.
     */
    @Override
    public final void a() {
        j4_2.b((j4_2) this.first, (VideoAd) this.second);
    }

    /**
     * The activity passed in is cast to MaxDebuggerAdUnitWaterfallsListActivity, so this callback
     * must only be registered for that activity type, or the cast throws.
     */
    @Override
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.d((com.applovin.impl.mediation.debugger.b.a.a_2) this.first,
                (com.applovin.impl.sdk.o_2) this.second, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }
}
