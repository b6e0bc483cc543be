/*
 * Background step for one purchase type, inapp or subs as chosen by BillingClientListener. If
 * billingClient.d() returns true, it calls billingClient.f with the type and the history callback.
 */
package app.billing;

import androidx.annotation.NonNull;

import executor.BackgroundTask;

public final class BillingHistoryTask extends BackgroundTask {

    @NonNull
    public final String type;

    @NonNull
    public final HistoryQueryCallback historyListener;

    @NonNull
    public final BillingClientListener owner;

    public BillingHistoryTask(@NonNull String type,
                              @NonNull HistoryQueryCallback historyListener,
                              @NonNull BillingClientListener owner) {
        this.type = type;
        this.historyListener = historyListener;
        this.owner = owner;
    }

    @Override // executor.BackgroundTask
    public final void runTask() {
        BillingClientListener owner = this.owner;

        if (owner.billingClient.d()) {
            owner.billingClient.f(type, historyListener);
        } else {
            // Otherwise the history callback is removed from the shared listenerSet on
            // utilsProvider.a()'s executor, because f is never called for it.
            owner.utilsProvider.a().execute(new BackgroundTask() {
                @Override // executor.BackgroundTask
                public final void runTask() {
                    BillingHistoryTask task = BillingHistoryTask.this;
                    task.owner.listenerSet.removeListener(task.historyListener);
                }
            });
        }
    }
}
