/*
 * Flushes and releases an AudioTrack, then notifies the sink's listener and updates a shared count
 * in DefaultAudioSink. The same bookkeeping runs whether the release succeeds or throws. A notice
 * is posted to the listener's handler if that handler's thread is still alive, and
 * releaseCallback.c is called. Finally, the static counter n0 is decremented under lock l0, and m0
 * is shut down and cleared when the count reaches zero.
 */
package app.audio.tasks;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import com.google.android.gms.internal.ads.rj0;

public final class AudioTrackReleaseTask implements Runnable {
    public final AudioTrack track;
    public final AudioSink.b_2 listener;
    public final Handler handler;
    public final AudioSink.a_2 errorListener;
    public final rj0 releaseCallback;

    public AudioTrackReleaseTask(AudioTrack track, AudioSink.b_2 listener, Handler handler,
            AudioSink.a_2 errorListener, rj0 releaseCallback) {
        this.track = track;
        this.listener = listener;
        this.handler = handler;
        this.errorListener = errorListener;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public final void run() {
        AudioTrack track = this.track;
        AudioSink.b_2 listener = this.listener;
        Handler handler = this.handler;
        AudioSink.a_2 errorListener = this.errorListener;
        rj0 releaseCallback = this.releaseCallback;
        try {
            track.flush();
            track.release();
        } catch (Throwable failure) {
            // On failure the notice is a DelayedTaskRunnable of kind 0, while the success path
            // posts a SurfaceTaskRunnable of kind 0; both kind-0 branches do the same work.
            if (listener != null && handler.getLooper().getThread().isAlive()) {
                handler.post(new DelayedTaskRunnable(listener, 0, errorListener));
            }
            releaseCallback.c();
            synchronized (DefaultAudioSink.l0) {
                // The decrement happens under l0 so that two finishing tasks cannot both see a
                // nonzero count. For example, with n0 at 1 this makes it 0, and m0 is shut down
                // and set to null.
                if (--DefaultAudioSink.n0 == 0) {
                    DefaultAudioSink.m0.shutdown();
                    DefaultAudioSink.m0 = null;
                }
            }
            // The caught failure is rethrown after the bookkeeping, so the thread running this
            // task still sees it.
            throw failure;
        }
        if (listener != null && handler.getLooper().getThread().isAlive()) {
            handler.post(new SurfaceTaskRunnable(listener, 0, errorListener));
        }
        releaseCallback.c();
        synchronized (DefaultAudioSink.l0) {
            if (--DefaultAudioSink.n0 == 0) {
                DefaultAudioSink.m0.shutdown();
                DefaultAudioSink.m0 = null;
            }
        }
    }
}
