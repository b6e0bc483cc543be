/*
 * Reacts to billing client callbacks. a() moves its work onto the executor from utilsProvider.a().
 * When the result code is 0, it creates one HistoryQueryCallback for each of the types inapp and
 * subs, adds it to listenerSet, and schedules a BillingHistoryTask for it on the executor from
 * utilsProvider.c(). b() takes no action. The one listenerSet is passed into every callback, so
 * all of them add to and remove from the same set.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.appcompat.app.c0_2;

import com.yandex.metrica.impl.ob.p_2;
import com.yandex.metrica.impl.ob.q_2;

import java.util.List;
import java.util.Set;

import executor.BackgroundTask;
import viewbinding.ListenerDispatcher;

public final class BillingClientListener implements com.android.billingclient.api.j_2 {

    @NonNull
    public final p_2 config;

    @NonNull
    public final com.android.billingclient.api.c_2 billingClient;

    @NonNull
    public final q_2 utilsProvider;

    @NonNull
    public final ListenerDispatcher listenerSet;

    public BillingClientListener(@NonNull p_2 config, @NonNull com.android.billingclient.api.d_2 billingClient, @NonNull BillingUtilsProvider utilsProvider) {
        this.config = config;
        this.billingClient = billingClient;
        this.utilsProvider = utilsProvider;
        // Built around the billing client, so tasks later reach the client through this
        // dispatcher.
        listenerSet = new ListenerDispatcher(billingClient);
    }

    @Override // com.android.billingclient.api.j_2
    public final void a(@NonNull com.android.billingclient.api.l_2 billingResult) {
        utilsProvider.a().execute(new BackgroundTask() {
            @Override // executor.BackgroundTask
            public final void runTask() {
                BillingClientListener listener = BillingClientListener.this;
                // With any nonzero code, no history is queried and no callbacks are added.
                if (billingResult.a == 0) {
                    for (String billingType : (List<String>) c0_2.p(new String[]{"inapp", "subs"})) {
                        HistoryQueryCallback billingAction = new HistoryQueryCallback(listener.config,
                                listener.billingClient,
                                listener.utilsProvider,
                                billingType,
                                listener.listenerSet);
                        ((Set) listener.listenerSet.listeners).add(billingAction);
                        // The callback is added to the set before its task is scheduled, so the
                        // task's removal path always finds it there.
                        listener.utilsProvider.c().execute(new BillingHistoryTask(billingType, billingAction, listener));
                    }
                }
            }
        });
    }

    @Override // com.android.billingclient.api.j_2
    public final void b() {

    }
}
