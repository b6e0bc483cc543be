/*
 * Background step for a SkuDetailsCallback. If billingClient.d() returns true, it calls
 * billingClient.h with the stored details and that callback. Otherwise it queues a task on
 * utilsProvider.a()'s executor that removes the callback from the shared listenerSet.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.w_2;

import executor.BackgroundTask;

public final class BillingDetailsTask extends BackgroundTask {

    @NonNull
    public final HistoryQueryCallback owner;

    @NonNull
    public final w_2 details;

    @NonNull
    public final SkuDetailsCallback listener;

    public BillingDetailsTask(@NonNull HistoryQueryCallback owner,
                              @NonNull w_2 details,
                              @NonNull SkuDetailsCallback listener) {
        this.owner = owner;
        this.details = details;
        this.listener = listener;
    }

    @Override // executor.BackgroundTask
    public final void runTask() {
        HistoryQueryCallback owner = this.owner;

        if (owner.billingClient.d()) {
            owner.billingClient.h(details, listener);
        } else {
            // On this path h is never called, so removing the callback keeps it from lingering in
            // listenerSet.
            owner.utilsProvider.a().execute(new BackgroundTask() {
                @Override // executor.BackgroundTask
                public final void runTask() {
                    BillingDetailsTask task = BillingDetailsTask.this;
                    task.owner.listenerSet.removeListener(task.listener);
                }
            });
        }
    }
}
