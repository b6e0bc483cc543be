/*
 * One listener-list event that carries a target and an exception and dispatches through one of
 * three paths chosen by variant. Variant 0 only casts the listener to PlayerListener. Variant 1
 * passes the target, the exception and the listener to a_2.T in the applovin exoplayer package.
 * Any other variant passes them to kn.H.
 */
package app.player.events;

import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.wq0;
import com.yandex.mobile.ads.impl.x8_2;

import playerutil.ListenerList;

public final class ExceptionEventInvoker implements ListenerList.Event, com.applovin.exoplayer2.l.p_2.a_2, r80.a_2 {
    public final int variant;
    public final Object target;
    public final Exception exception;

    /**
     * The variant is the last constructor argument here, unlike the sibling invokers that take it
     * in the middle.
     */
    public ExceptionEventInvoker(Object target, Exception exception, int variant) {
        this.variant = variant;
        this.target = target;
        this.exception = exception;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((PlayerListener) obj).getClass();
                return;
            case 1:
                com.applovin.exoplayer2.a.a_2.T((com.applovin.exoplayer2.a.b_2.a_2) this.target, this.exception,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                // The exception field is narrowed to wq0 here, so only a wq0 instance may be
                // stored when building with a variant above 1.
                kn.H((x8_2.a_2) this.target, (wq0) this.exception, (x8_2) obj);
                return;
        }
    }
}
