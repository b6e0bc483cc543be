/*
 * Runs one of six deferred actions picked by kind. Kind 0 goes from an audio sink listener to its
 * renderer's event owner and, if that owner has a handler, posts an a0_2 task of kind 2 carrying
 * the error listener. Kind 3 cancels a future when the work runner's own future has been
 * cancelled. The remaining kinds perform a video action or delegate to player helpers.
 */
package app.audio.tasks;

import android.os.Handler;

import androidx.appcompat.app.a0_2;
import androidx.media3.exoplayer.audio.AudioSink;

import async.ObservableFuture;

import execution.WorkRunner;

import futures.FutureBase;

import video.VideoAction;

import java.util.concurrent.Future;

public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DelayedTaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AudioSink.b_2 listener = (AudioSink.b_2) this.target;
                AudioSink.a_2 errorListener = (AudioSink.a_2) this.payload;
                androidx.media3.exoplayer.audio.c_2.a_2 owner =
                        ((androidx.media3.exoplayer.audio.g_2.b_2) listener).this$0.I0;
                Handler handler = owner.a;
                // With no handler on the owner, the notice is dropped without error.
                if (handler != null) {
                    handler.post(new a0_2(owner, 2, errorListener));
                }
                return;
            }
            case 1:
                ((VideoAction) this.target).perform();
                return;
            case 2: {
                androidx.room.s_2 owner = (androidx.room.s_2) this.target;
                String sql = (String) this.payload;
                throw null;
            }
            case 3: {
                WorkRunner owner = (WorkRunner) this.target;
                // The payload is cast to ObservableFuture but used only through the Future
                // interface for cancel.
                Future future = (ObservableFuture) this.payload;
                // Only cancellation propagates: a completed or pending runner future leaves the
                // inner future untouched, and cancel(true) allows a running task to be
                // interrupted.
                if (owner.resultFuture.value instanceof FutureBase.Cancellation) {
                    future.cancel(true);
                }
                return;
            }
            case 4:
                com.applovin.exoplayer2.d.g_2.a_2.d((com.applovin.exoplayer2.d.g_2.a_2) this.target,
                        (com.applovin.exoplayer2.d.g_2) this.payload);
                return;
            // Any kind other than 0 to 4 reaches this branch.
            default:
                com.applovin.exoplayer2.l.w_2.a((com.applovin.exoplayer2.l.w_2) this.target,
                        (com.applovin.exoplayer2.l.w_2.b_2) this.payload);
                return;
        }
    }
}
