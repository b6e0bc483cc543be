/*
 * Runs one of five deferred calls picked by kind, casting target and payload in each branch. Kind
 * 0 passes an Exception to n on the owner's listener field b. The other kinds forward their pair
 * to static helpers in the player and ad libraries, and the default branch passes a ViewPager2 to
 * fh0.b.
 */
package app.audio.tasks;

import androidx.media3.exoplayer.audio.c_2;
import androidx.viewpager2.widget.ViewPager2;

import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import util.Platform;

import java.util.Set;

public final class DrmTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DrmTaskRunnable(Object target, int kind, Object payload) {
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
                owner.b.n(error);
                return;
            }
            case 1:
                com.applovin.exoplayer2.m.n_2.a_2.e((com.applovin.exoplayer2.m.n_2.a_2) target,
                        (com.applovin.exoplayer2.c.e_2) payload);
                return;
            case 2:
                com.yandex.mobile.ads.exo.drm.f_2.a_2.f((com.yandex.mobile.ads.exo.drm.f_2.a_2) target,
                        (com.yandex.mobile.ads.exo.drm.f_2) payload);
                return;
            case 3:
                e40.s((Set) target, (VideoAd) payload);
                return;
            // Every kind other than 0 to 3 ends here, so target must be an fh0 and payload a
            // ViewPager2.
            default:
                fh0.b((fh0) target, (ViewPager2) payload);
                return;
        }
    }
}
