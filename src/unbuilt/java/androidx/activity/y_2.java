/*
 * Adapts an Action to the platform back callback. Each back invocation runs the wrapped action and
 * discards its result.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import checks.NullChecks;

import functions.Action;

public final class y_2 implements OnBackInvokedCallback {
    public final Action a;

    public y_2(Action a) {
        this.a = a;
    }

    public final void onBackInvoked() {
        Action onBackInvoked = this.a;
        NullChecks.checkNotNull(onBackInvoked, "$onBackInvoked");
        onBackInvoked.invoke();
    }
}
