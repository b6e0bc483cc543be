/*
 * Listener-list event holding two values, with the variant choosing among three paths. 0 only
 * type-checks the listener as a PlayerListener. 1 passes first, second as an h.m_2, and the
 * listener to a_2.h0 in the applovin exoplayer package. Every other variant passes first, second
 * as a wf1, and the listener to kn.Z.
 */
package app.player.events;

import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.wf1;
import com.yandex.mobile.ads.impl.x8_2;

import playerutil.ListenerList;

public final class MediaInvoker implements ListenerList.Event, com.applovin.exoplayer2.l.p_2.a_2, r80.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public MediaInvoker(Object first, int variant, Object second) {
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
            // Used when the listener list holds a.b_2 listeners, and second must be an h.m_2.
            case 1:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.h.m_2) this.second, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                // Any variant of 2 or more reaches this line, so second must then be a wf1.
                kn.Z((x8_2.a_2) this.first, (wf1) this.second, (x8_2) obj);
                return;
        }
    }
}
