/*
 * Packages up to three captured values as one callback that a listener list can run against each
 * listener. The variant fixed at construction picks the path: 0 only casts the listener to
 * PlayerListener, and any other value forwards the three values plus the listener to kn.r.
 */
package app.player.events;

import com.yandex.mobile.ads.impl.dc0;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.v80;
import com.yandex.mobile.ads.impl.x8_2;

import playerutil.ListenerList;

public final class AdEventInvoker implements ListenerList.Event, r80.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public AdEventInvoker(int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((PlayerListener) obj).getClass();
                return;
            default:
                // Every nonzero variant comes here, so first, second and third must be instances
                // of the cast types, or invoke throws ClassCastException for each listener.
                kn.r((x8_2.a_2) this.first, (v80) this.second, (dc0) this.third, (x8_2) obj);
                return;
        }
    }
}
