/*
 * Runs once a result arrives for a SkuDetailsCallback. If the result code is 0 and the purchases
 * list is non-null and non-empty, it builds a PurchasesCallback from the owner's state and these
 * purchases, adds it to the shared listenerSet, and schedules a BillingRecordTask. In every case,
 * the owner callback is then removed from the set.
 */
package app.billing;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import executor.BackgroundTask;

public final class BillingPurchasesTask extends BackgroundTask {

    @NonNull
    public final SkuDetailsCallback owner;

    @NonNull
    public final com.android.billingclient.api.l_2 billingResult;

    public final List purchases;

    public BillingPurchasesTask(@NonNull SkuDetailsCallback owner,
                                @NonNull com.android.billingclient.api.l_2 billingResult,
                                ArrayList purchases) {
        this.owner = owner;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override // executor.BackgroundTask
    public final void runTask() {
        SkuDetailsCallback owner = this.owner;

        // For example, code 0 with an empty list, or a null list, skips straight to the removal
        // below.
        if (billingResult.a == 0 && !(purchases == null || purchases.isEmpty())) {
            PurchasesCallback listener = new PurchasesCallback(owner.type,
                    owner.utilsProvider,
                    owner.callback,
                    owner.historyRecords,
                    purchases,
                    owner.listenerSet
            );

            ((Set) owner.listenerSet.listeners).add(listener);
            // Added to the set first, so BillingRecordTask's removal path finds it.
            owner.utilsProvider.c().execute(new BillingRecordTask(owner, listener));
        }
        owner.listenerSet.removeListener(owner);
    }
}
