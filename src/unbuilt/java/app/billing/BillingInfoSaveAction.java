/*
 * Kotlin no-argument function object. When invoked, it passes the purchases map, the
 * purchase-history map, the owner's type and the object from utilsProvider.e() to n_2.a together
 * with n_2's instance, then returns Unit. It reads all of its state from the fields set in the
 * constructor.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.yandex.metrica.impl.ob.n_2;
import com.yandex.metrica.impl.ob.s_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingInfoSaveAction extends Lambda implements Function0 {

    @NonNull
    public final HistoryQueryCallback owner;

    @NonNull
    public final Map purchases;

    @NonNull
    public final Map purchaseHistory;

    public BillingInfoSaveAction(@NonNull HistoryQueryCallback billingListener,
                                 @NonNull LinkedHashMap purchases,
                                 @NonNull Map purchaseHistory) {
        // Arity 0 matches Function0's single invoke with no arguments.
        super(0);
        owner = billingListener;
        this.purchases = purchases;
        this.purchaseHistory = purchaseHistory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        n_2 instance = n_2.a;
        Map purchases = this.purchases;
        Map purchaseHistory = this.purchaseHistory;
        HistoryQueryCallback billingListener = this.owner;
        String type = billingListener.type;
        s_2 billingInfoManager = billingListener.utilsProvider.e();
        // A null from e() makes this Kotlin check throw before the call below runs.
        Intrinsics.checkNotNullExpressionValue(billingInfoManager, "utilsProvider.billingInfoManager");
        n_2.a(instance, purchases, purchaseHistory, type, billingInfoManager, null, 16);
        return Unit.INSTANCE;
    }
}
