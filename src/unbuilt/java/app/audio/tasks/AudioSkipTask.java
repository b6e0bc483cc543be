/*
 * Delivers a boolean flag when run. Kind 0 calls onSkipSilenceEnabledChanged on the owner's
 * listener field b, and every other kind passes the flag to a static helper of an ad-library type.
 */
package app.audio.tasks;

import androidx.media3.exoplayer.audio.c_2;

import com.yandex.mobile.ads.impl.ac_2;

import util.Platform;

public final class AudioSkipTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public AudioSkipTask(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object target = this.target;
        switch (kind) {
            case 0: {
                c_2.a_2 owner = (c_2.a_2) target;
                int unused = Platform.API_LEVEL;
                owner.b.onSkipSilenceEnabledChanged(enabled);
                return;
            }
            // Any kind other than 0 lands here, so target must be an ac_2.a_2 or the cast throws.
            default:
                ac_2.a_2.f((ac_2.a_2) target, enabled);
                return;
        }
    }
}
