/*
 * Listener-list event with a variant and two captured values. Variant 0 only type-checks the
 * listener as a PlayerListener. Any other variant sends first, the exception in second, and the
 * listener to kn.C.
 */
package app.player.events;

import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

import playerutil.ListenerList;

public final class ErrorInvoker implements ListenerList.Event, r80.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order first, variant, second, which differs from the field order,
     * so callers must pass the variant in the middle.
     */
    public ErrorInvoker(Object first, int variant, Object second) {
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
                // second must be an Exception and first an x8_2.a_2, otherwise the cast throws
                // ClassCastException.
                kn.C((x8_2.a_2) this.first, (Exception) this.second, (x8_2) obj);
                return;
        }
    }
}
