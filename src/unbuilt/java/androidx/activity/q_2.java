/*
 * Runs one of two tasks chosen by the kind given at construction. Kind 1 null-checks a Room client
 * and logs a warning for any RemoteException. Every other kind, 0 included, calls b on a UI
 * object.
 */
package androidx.activity;

import android.os.RemoteException;
import android.util.Log;

import checks.NullChecks;

public final class q_2 implements Runnable {
    public final int c;
    public final Object d;

    public q_2(Object d, int c) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 1:
                androidx.room.o_2 client = (androidx.room.o_2) this.d;
                NullChecks.checkNotNull(client, "this$0");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    client.getClass();
                    return;
                } catch (RemoteException e5) {
                    // The exception is logged, not rethrown, so the runnable finishes normally.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e5);
                    return;
                }
            default:
                ((com.applovin.exoplayer2.ui.f_2) this.d).b();
                return;
        }
    }
}
