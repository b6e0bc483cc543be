/*
 * Runs one of five tasks, chosen by the kind given at construction, against the stored target.
 * Kind 0 runs and clears an executor's pending runnable. Kind 1 dispatches 2 to a playback
 * controller. Kind 3 calls a static UI helper. Any other kind calls e on the messaging instance
 * only when firebaseMessaging.g.b() returns true.
 */
package androidx.activity;

import checks.NullChecks;

import com.google.firebase.messaging.FirebaseMessaging;

import playback.PlaybackController;

public final class l_2 implements Runnable {
    public final int c;
    public final Object d;

    public l_2(Object d, int c) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                ComponentActivity.f_2 executor = (ComponentActivity.f_2) this.d;
                Runnable pending = executor.d;
                if (pending != null) {
                    pending.run();
                    // Cleared only after run returns, so a runnable that throws stays pending.
                    executor.d = null;
                    return;
                }
                return;
            case 1:
                ((PlaybackController) this.d).dispatch(2);
                return;
            case 2:
                // Always throws.
                m_2.c(this.d);
                NullChecks.checkNotNull(null, "this$0");
                throw null;
            case 3:
                com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2) this.d);
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.d;
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.e();
                    return;
                }
                return;
        }
    }
}
