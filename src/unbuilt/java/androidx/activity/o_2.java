/*
 * Runs one of four tasks chosen by the kind given at construction, and rethrows any Throwable
 * unchanged, checked ones included. Kind 0 passes the target to p_2.a. Kind 1 resets a Room
 * tracker object under its lock. Kind 2 calls a static UI helper. Any other kind sets up
 * notification delegation for the messaging instance while a stored preference flag is not yet
 * true.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import common.VoidResult;

import java.io.Closeable;
import java.util.Arrays;

import notifications.DelegationTask;

public final class o_2 implements Runnable {
    public final int c;
    public final Object d;

    public o_2(Object d, int c) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        try {
            int kind = this.c;
            boolean delegationEnabled = true;
            switch (kind) {
                case 0:
                    p_2.a((p_2) this.d);
                    return;
                case 1:
                    androidx.room.k_2 tracker = (androidx.room.k_2) this.d;
                    // Takes tracker.l first and the inner tracker's lock second, and closes the
                    // Closeable while tracker.l is still held. An IOException from close reaches
                    // the outer catch.
                    synchronized (tracker.l) {
                        tracker.g = false;
                        androidx.room.k_2.b_2 tableTracker = tracker.i;
                        synchronized (tableTracker) {
                            Arrays.fill(tableTracker.b, false);
                            tableTracker.d = true;
                            VoidResult done = VoidResult.INSTANCE;
                        }
                        Closeable closeable = tracker.h;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                    return;
                case 2:
                    com.applovin.exoplayer2.ui.f_2.u((com.applovin.exoplayer2.ui.f_2) this.d);
                    return;
                default:
                    Context context = ((FirebaseMessaging) this.d).d;
                    Context applicationContext = context.getApplicationContext();
                    // Uses the given context when there is no application context. A stored true
                    // flag skips the whole setup.
                    if (!(applicationContext == null ? context : applicationContext)
                            .getSharedPreferences("com.google.firebase.messaging", 0)
                            .getBoolean("proxy_notification_initialized", false)) {
                        try {
                            Context applicationContext2 = context.getApplicationContext();
                            PackageManager packageManager = applicationContext2.getPackageManager();
                            if (packageManager != null) {
                                // Flag 128 is PackageManager.GET_META_DATA, which metaData needs
                                // in order to be filled. A missing package is ignored and leaves
                                // delegation enabled.
                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                                if (applicationInfo != null) {
                                    BaseBundle metaData = applicationInfo.metaData;
                                    // The metadata key overrides the default of true only when the
                                    // key is present.
                                    if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                        delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        // From API level 29 the delegation task runs on this thread with a
                        // completion source. Older levels only create an already completed task.
                        if (Build.VERSION.SDK_INT >= 29) {
                            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                            new DelegationTask(context, delegationEnabled, taskCompletionSource).run();
                            taskCompletionSource.getTask();
                        } else {
                            Tasks.forResult(null);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so callers need no throws clause. The cast is erased,
        // so the original exception object propagates as it is.
        throw (T) thrown;
    }
}
