/*
 * Sells the one-time product "meme_premium" for a single activity through a Play Billing client
 * and reports owned purchases to a listener. Construction starts the connection and registers the
 * object as a lifecycle observer. Once setup succeeds, it requests product details, which fill a
 * map keyed by product id, and queries purchases the user already owns. Purchases from the
 * purchase flow or from that query are acknowledged on the IO dispatcher if needed, then passed to
 * the listener. launchBillingFlow only works after the details map is filled; onResume reconnects
 * and onDestroy ends the connection.
 */
package com.valmenix.memegenerator.purchase

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import billing.PurchaseListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class BillingManager(
    private val activity: FragmentActivity,
    private var listener: PurchaseListener?,
) : PurchasesUpdatedListener,
    DefaultLifecycleObserver,
    PurchasesResponseListener,
    ProductDetailsResponseListener {
    /**
     * Built on first access, which is the startConnection call made from init. Registering this
     * object as its listener routes purchase-flow results to onPurchasesUpdated.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient
            .newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }
    /**
     * Holds only INAPP entries from the latest non-empty details response. launchBillingFlow looks
     * ids up here, so purchases cannot start until that response has arrived.
     */
    private val productDetailsMap = mutableMapOf<String, ProductDetails>()

    companion object {}

    init {
        startBillingConnection()
        // Observing the activity lets onResume and onDestroy manage the connection without any
        // call from the owner.
        activity.lifecycle.addObserver(this)
    }

    private fun startBillingConnection() {
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Queries are issued only on OK. Any other setup result leaves the map empty
                    // until a later onResume finds the client not ready and connects again.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready. You can query purchases here.
                        queryPremiumProductDetails()
                        // Picks up in-app purchases the user already owns, so they reach the
                        // listener without a new purchase flow.
                        queryInAppPurchases()
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            },
        )
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // A null list, even with OK, and every non-OK code hand nothing to the listener.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            val errorCode = billingResult.responseCode
        }
    }

    /**
     * Only purchases in the PURCHASED state are acknowledged and reported; any other state does
     * nothing here. The listener is called after the acknowledge call returns, whatever that
     * call's result.
     */
    private fun handlePurchase(purchase: Purchase) {
        // Runs in the activity's lifecycleScope, so the work is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Acknowledge the purchase if that has not been done yet.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    // acknowledgePurchase is the suspending extension, so the coroutine waits here
                    // before notifying the listener.
                    withContext(Dispatchers.IO) {
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                    }
                }

                listener?.onPurchaseCompleted(purchase)
            }
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>,
    ) {

        val billingResponse = toAppCode(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage

        Logger.debug("onProductDetailsResponse $billingResult productDetailsList: $productDetailsList")
        if (isSuccess(billingResponse)) {
            // Handle the query response to collect price/offer info for sale
            processProductDetails(productDetailsList)
        } else if (isUnexpectedError(billingResponse)) {
            Logger.warning("onProductDetailsResponse - Unexpected error: $billingResponse $debugMessage")
        } else {
            Logger.error("onProductDetailsResponse123: $billingResponse $debugMessage")
        }
    }

    private fun processProductDetails(productDetailsList: List<ProductDetails>) {
        Logger.debug("processProductDetails size =  ${productDetailsList.size} ")

        // An empty list keeps the previous map and skips the listener. A non-empty list replaces
        // the map wholesale, and items that are not INAPP are left out. For example, one INAPP
        // "meme_premium" entry yields a map of size one.
        if (productDetailsList.isNotEmpty()) {
            productDetailsMap.clear()
            for (productDetails in productDetailsList) {
                when (productDetails.productType) {
                    BillingClient.ProductType.INAPP -> {
                        // one-time purchase
                        productDetailsMap[productDetails.productId] = productDetails
                    }
                }
            }

            // The listener receives the map object itself, not a copy, so a later response that
            // clears and refills it changes what the listener holds.
            listener?.onProductDetailsLoaded(productDetailsMap)
        }
    }

    private fun queryInAppPurchases() {
        val queryPurchasesParams =
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        billingClient.queryPurchasesAsync(queryPurchasesParams, this)
    }

    /**
     * Unlike handlePurchase, this path does not check purchaseState. Every returned purchase is
     * acknowledged if needed and then passed on. A non-OK result returns before any purchase is
     * touched.
     */
    override fun onQueryPurchasesResponse(
        result: BillingResult,
        purchases: List<Purchase>,
    ) {
        Logger.debug("launchBillingFlow: onQueryPurchasesResponse ")
        activity.lifecycleScope.launch {
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@launch
            for (purchase in purchases) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    withContext(Dispatchers.IO) {
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                    }
                }
                listener?.onPurchaseCompleted(purchase)
            }
        }
    }

    /**
     * Reconnects only when the client is not ready, so a dropped connection is retried the next
     * time the activity resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (billingClient.isReady) {
        } else {
            startBillingConnection()
        }
    }

    /**
     * Returns silently if the client is not ready or the id is missing from the map, for example
     * before product details have loaded.
     */
    fun launchBillingFlow(productId: String) {
        if (!billingClient.isReady) return
        val productDetails: ProductDetails? = productDetailsMap[productId]
        productDetails?.let {
            it.subscriptionOfferDetails
            val productDetailsParamsList =
                listOf(
                    BillingFlowParams.ProductDetailsParams
                        .newBuilder()
                        .setProductDetails(it)
                        .build(),
                )
            val billingFlowParams =
                BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
            // The returned result only covers starting the flow and is just logged. The purchase
            // itself arrives later in onPurchasesUpdated.
            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            val billingResponse = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Logger.debug("launchBillingFlow: BillingResponse $billingResponse $debugMessage")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The connection is ended only when the client reports ready.
        activity.lifecycle.removeObserver(this)
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * Does nothing when the client is not ready. Otherwise the response comes back asynchronously
     * to onProductDetailsResponse, because this object is passed as the listener.
     */
    fun queryPremiumProductDetails() {
        if (!billingClient.isReady) {
            return
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams
                .newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product
                            .newBuilder()
                            .setProductId("meme_premium")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    ),
                ).build()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, this)
    }
}
