/*
 * Runs one of five deferred actions chosen by kind. Each branch casts target and payload to the
 * types it expects, so whoever builds the task must pair kind with matching objects or run throws
 * ClassCastException. Case 0 hands decoder counters to h on the listener held in the owner's field
 * b. Case 1 forwards a worker's foreground-info future unless the observer's own future was
 * already cancelled. The other cases delegate to static helpers of the player and ad libraries.
 */
package app.audio.tasks;

import androidx.media3.exoplayer.audio.c_2;

import app.dispatch.DecoderStats;

import com.yandex.mobile.ads.impl.ac_2;
import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.ym;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import foreground.LiveDataObserver;

import futures.FutureBase;
import futures.ResultFuture;

import util.Platform;

import java.util.Set;

public final class AdTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 to 3 falls through to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public AdTaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                c_2.a_2 owner = (c_2.a_2) target;
                DecoderStats request = (DecoderStats) payload;
                // Waits for any update of the counters that is in progress.
                synchronized (request) {}
                c_2 listener = owner.b;
                int unused = Platform.API_LEVEL;
                listener.h(request);
                return;
            }
            case 1: {
                LiveDataObserver owner = (LiveDataObserver) target;
                ResultFuture future = (ResultFuture) payload;
                // If the observer's own future was cancelled, the waiting future is cancelled with
                // interruption instead of being chained to the worker's foreground-info result.
                if (!(owner.resultFuture.value instanceof FutureBase.Cancellation)) {
                    future.setFuture(owner.worker.getForegroundInfoAsync());
                } else {
                    future.cancel(true);
                }
                return;
            }
            case 2:
                com.applovin.exoplayer2.m.n_2.a_2.h((com.applovin.exoplayer2.m.n_2.a_2) target,
                        (com.applovin.exoplayer2.m.o_2) payload);
                return;
            case 3:
                ac_2.a_2.g((ac_2.a_2) target, (ym) payload);
                return;
            // Every kind other than 0 to 3 lands here, so target must be a Set and payload a
            // VideoAd.
            default:
                e40.o((Set) target, (VideoAd) payload);
                return;
        }
    }
}
