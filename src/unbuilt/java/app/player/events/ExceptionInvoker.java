/*
 * Serves two callers with one pair of captured values. As a listener-list event, variants 0 and 1
 * only type-check the listener, while 2 and higher forward to a_2.o or a_2.v in the applovin
 * exoplayer package. As a SyncGuard.Block, execute treats first as a BatchWorker and second as an
 * Iterable, and applies the iterable to the worker's store.
 */
package app.player.events;

import playerutil.ListenerList;
import sync.SyncGuard;
import upload.BatchWorker;

public final class ExceptionInvoker implements ListenerList.Event, com.applovin.exoplayer2.l.p_2.a_2, SyncGuard.Block {
    public final int variant;
    public final Object first;
    public final Object second;

    public ExceptionInvoker(Object first, int variant, Object second) {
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
                ((PlayerListener) obj).getClass();
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.o((com.applovin.exoplayer2.a.b_2.a_2) this.first, (Exception) this.second,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                // Every variant from 3 up lands here, and second must be an m.o_2 rather than the
                // Exception that variant 2 expects.
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.m.o_2) this.second, (com.applovin.exoplayer2.a.b_2) obj);
                return;
        }
    }

    /**
     * execute ignores variant, so any instance used as a block must have been built with a
     * BatchWorker and an Iterable. The result is always null, so the guard's caller gets no value
     * back.
     */
    @Override
    public final Object execute() {
        BatchWorker worker = (BatchWorker) this.first;
        Iterable iterable = (Iterable) this.second;
        worker.store.applyAll(iterable);
        return null;
    }
}
