/*
 * Background step for a PurchasesCallback. If billingClient.d() returns true, it calls
 * billingClient.g with the owner's type and the callback. Otherwise the callback is removed from
 * the shared listenerSet on utilsProvider.a()'s executor.
 */
package app.billing;

import androidx.annotation.NonNull;

import executor.BackgroundTask;

public final class BillingRecordTask extends BackgroundTask {

    @NonNull
    public final SkuDetailsCallback owner;

    @NonNull
    public final PurchasesCallback listener;

    public BillingRecordTask(@NonNull SkuDetailsCallback owner,
                             @NonNull PurchasesCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override // executor.BackgroundTask
    public final void runTask() {
        SkuDetailsCallback owner = this.owner;

        if (owner.billingClient.d()) {
            owner.billingClient.g(owner.type, listener);
        } else {
            owner.utilsProvider.a().execute(new BackgroundTask() {
                @Override // executor.BackgroundTask
                public final void runTask() {
                    BillingRecordTask task = BillingRecordTask.this;
                    task.owner.listenerSet.removeListener(task.listener);
                }
            });
        }
    }
}
