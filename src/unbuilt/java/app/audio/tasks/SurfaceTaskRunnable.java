/*
 * Runs one of three deferred actions picked by kind. Kind 0 goes from an audio sink listener to
 * its renderer's event owner and, when that owner has a handler, posts an a0_2 task of kind 2
 * carrying the error listener. Kind 1 wraps a preview's surface texture in a new Surface and hands
 * it to the player. The default branch passes an ad request to a banner helper.
 */
package app.audio.tasks;

import android.os.Handler;
import android.view.Surface;

import androidx.appcompat.app.a0_2;
import androidx.media3.exoplayer.audio.AudioSink;

import app.dispatch.VideoPlayer;
import app.dispatch.VideoPlayerEngine;

import com.yandex.mobile.ads.common.AdRequest;

import preview.SurfacePreview;

public final class SurfaceTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SurfaceTaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AudioSink.b_2 listener = (AudioSink.b_2) target;
                AudioSink.a_2 errorListener = (AudioSink.a_2) payload;
                androidx.media3.exoplayer.audio.c_2.a_2 owner =
                        ((androidx.media3.exoplayer.audio.g_2.b_2) listener).this$0.I0;
                Handler handler = owner.a;
                // With no handler on the owner, the notice is dropped without error.
                if (handler != null) {
                    handler.post(new a0_2(owner, 2, errorListener));
                }
                return;
            }
            case 1: {
                SurfacePreview owner = (SurfacePreview) target;
                VideoPlayer request = (VideoPlayer) payload;
                // A new Surface is built on every run from the texture held by the preview's
                // textureHolder.
                Surface surface = new Surface(owner.textureHolder.surfaceTexture());
                VideoPlayerEngine player = (VideoPlayerEngine) request;
                // The thread check runs before any surface state on the player is touched.
                player.verifyThread();
                // Earlier surface callbacks are cleared before the new surface is set, then a size
                // of -1 by -1 is reported.
                player.clearSurfaceCallbacks();
                player.setOutputSurface(surface);
                player.notifySurfaceSize(-1, -1);
                return;
            }
            // Any kind other than 0 or 1 lands here, so target must be a banner g_2 and payload an
            // AdRequest.
            default:
                com.yandex.mobile.ads.banner.g_2.a((com.yandex.mobile.ads.banner.g_2) target, (AdRequest) payload);
                return;
        }
    }
}
