/*
 * Listener-list event for metadata-like payloads with four paths keyed by variant. 0 only casts
 * the listener to PlayerListener. 1 sends second as a g.a_2 and 2 sends it as a String, both to
 * methods of a_2 in the applovin exoplayer package. Any other variant sends it as Metadata to
 * kn.i0. The same second field therefore has to match the type its variant expects.
 */
package app.player.events;

import com.yandex.mobile.ads.exo.metadata.Metadata;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

import playerutil.ListenerList;

public final class MetadataInvoker implements ListenerList.Event, com.applovin.exoplayer2.l.p_2.a_2, r80.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public MetadataInvoker(Object first, int variant, Object second) {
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
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.g.a_2) this.second, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 2:
                // Variant 2 needs second to be a String, so a null second reaches a_2.c as null,
                // while a non-String throws ClassCastException.
                com.applovin.exoplayer2.a.a_2.c((com.applovin.exoplayer2.a.b_2.a_2) this.first, (String) this.second,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                // Any variant from 3 up takes this path, and the listener must be an x8_2.
                kn.i0((x8_2.a_2) this.first, (Metadata) this.second, (x8_2) obj);
                return;
        }
    }
}
