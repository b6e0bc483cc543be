/*
 * Runs one of four deferred calls picked by kind, casting target and payload to the types each
 * branch expects. Kind 0 passes an Exception to q on the owner's listener field b. Kinds 1 and 2,
 * and the default branch, hand target and payload to static helpers in the ad library.
 */
package app.audio.tasks;

import androidx.media3.exoplayer.audio.c_2;

import com.yandex.mobile.ads.impl.a3_2;
import com.yandex.mobile.ads.impl.e3_2;
import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.z30;
import com.yandex.mobile.ads.instream.InstreamAdRequestConfiguration;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import util.Platform;

import java.util.Set;

public final class AudioTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public AudioTaskRunnable(Object target, int kind, Object payload) {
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
                c_2.a_2 owner = (c_2.a_2) target;
                Exception error = (Exception) payload;
                int unused = Platform.API_LEVEL;
                owner.b.q(error);
                return;
            }
            case 1:
                a3_2.b((a3_2) target, (e3_2) payload);
                return;
            case 2:
                e40.q((Set) target, (VideoAd) payload);
                return;
            // Any kind other than 0, 1 or 2 reaches this branch, so target must be a z30 and
            // payload an InstreamAdRequestConfiguration.
            default:
                z30.b((z30) target, (InstreamAdRequestConfiguration) payload);
                return;
        }
    }
}
