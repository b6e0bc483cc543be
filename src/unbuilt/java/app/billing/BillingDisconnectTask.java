/*
 * Background task that casts the dispatcher's rootView to the billing client type and calls c() on
 * it. Any other rootView type throws ClassCastException.
 */
package app.billing;

import androidx.annotation.NonNull;

import executor.BackgroundTask;
import viewbinding.ListenerDispatcher;

public final class BillingDisconnectTask extends BackgroundTask {

    @NonNull
    public final ListenerDispatcher clientHolder;

    public BillingDisconnectTask(@NonNull ListenerDispatcher clientHolder) {
        this.clientHolder = clientHolder;
    }

    @Override // executor.BackgroundTask
    public final void runTask() {
        ((com.android.billingclient.api.c_2) clientHolder.rootView).c();
    }
}
