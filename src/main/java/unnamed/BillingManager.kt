/*
 * Keeps the app's billing state: one process-wide manager owns a Play Billing client, connects it,
 * queries owned purchases and subscription product details, and mirrors both into BillingDao so
 * observers see them through productsLiveData and purchasesLiveData. init must run before
 * getInstance; it routes the client's purchase callbacks to purchaseUpdateListener and starts the
 * connection. After a successful setup, queryPurchases and getProductsFetch run on an IO
 * coroutine, while a failed setup or a disconnect goes through reconnectAfterDelay. Fetched
 * product details also stay in memory for launchBillingFlow, and the flags isConnecting,
 * isDisconnected, connectionRequested and purchaseQueryRunning keep connection attempts and
 * queries from overlapping.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.google.gson.Gson
import com.welvaria.photoeditor.R
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * billingDao stores the products and purchases, and clientSecret is used only to supply the
 * product ids that getProductsFetch queries.
 */
class BillingManager(
    val billingDao: BillingDao,
    private val clientSecret: EffectsSource
) {

    /**
     * Stays null until init assigns it; most calls go through safe calls, but getProductsFetch
     * dereferences it with !!.
     */
    var billingClient: BillingClient? = null
    /**
     * Holds the details from the last successful product query and is reset to an empty list when
     * each fetch starts, so launchBillingFlow finds no match until that fetch's callback fills it.
     */
    var productDetailsList = ArrayList<ProductDetails>()

    /**
     * True from startConnection until either listener callback runs, so repeated
     * callForBillingConnection calls start only one connection.
     */
    private var isConnecting = false
    /**
     * Set only by onBillingServiceDisconnected and cleared on setup; while it is true,
     * queryPurchases and getProductsFetch start a connection instead of querying.
     */
    private var isDisconnected = false
    val productsLiveData = billingDao.getProducts()
    val purchasesLiveData = billingDao.getPurchases()

    companion object {
        var debugEnabled = false
        // Renames the property getter on the JVM so it does not clash with the getInstance()
        // function below, which has the same signature.
        @get:JvmName("getInstanceValue")
        var instance: BillingManager? = null

        /**
         * Makes the process's manager: a billing client that reports purchases to this manager,
         * then the connection, which queries purchases and products once it is set up. The
         * application gives the product ids.
         */
        fun <T> init(billingDao: BillingDao, application: T) where T : Context, T : EffectsSource {
            val manager = BillingManager(billingDao, application)
            manager.billingClient = BillingClient.newBuilder(application)
                .setListener(manager.purchaseUpdateListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
            instance = manager
            manager.callForBillingConnection()
        }

        // Throws if called before init has stored a manager.
        fun getInstance(): BillingManager = instance
            ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.")
    }

    /**
     * Queries the purchases again, then asks for the connection (which fetches the products).
     */
    suspend fun refreshAgainCoroutine(unit: Unit) {
        queryPurchases()
        callForBillingConnection()
    }

    /**
     * Fetches the product details again; they reach productsLiveData through the database.
     */
    suspend fun refreshProducts() {
        getProductsFetch()
    }

    /**
     * Fire-and-forget on IO: it returns before any products arrive, and results show up only
     * through productsLiveData.
     */
    fun queryAvailableProducts() {
        CoroutineScope(Dispatchers.IO).launch { getProductsFetch() }
    }

    /**
     * Queries in-app purchases and then subscriptions, merges both lists and hands them to the
     * listener together, so one in-app and two subscription purchases reach it as three items in
     * one call.
     */
    internal suspend fun queryPurchases() {
        // Prevent calling queryPurchases() if this method is already in progress
        if (purchaseQueryRunning.value == true) return
        if (isDisconnected) {
            callForBillingConnection()
            return
        }
        // Set before the suspending queries, so a second call made while they are in flight
        // returns at the check above.
        purchaseQueryRunning.value = true
        val purchases = mutableListOf<Purchase>()
        val responseInApp = billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        )
        if (responseInApp?.billingResult?.responseCode == BillingResponseCode.OK) {
            purchases.addAll(responseInApp.purchasesList)
        }
        val responseSubs = billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        )
        responseSubs?.let {
            if (it.billingResult.responseCode == BillingResponseCode.OK) {
                purchases.addAll(it.purchasesList)
                // The listener replaces the whole stored purchase table, and in-app results are
                // passed only inside this branch, so a failed subscription query leaves the stored
                // purchases unchanged.
                purchaseUpdateListener.onPurchasesUpdated(it.billingResult, purchases)
            }
        }
        purchaseQueryRunning.value = false
    }

    // Stores the received purchases in the local database
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchaseList ->
        purchaseList?.let { list ->
            val purchasedItems = list
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .map { it.toPurchasedItem() }
            // Database writes go to IO because this listener is also invoked directly from
            // queryPurchases.
            CoroutineScope(Dispatchers.IO).launch {
                purchaseUpdateHandler(purchasedItems.toList())
            }
        }
    }

    // Set from the IO and billing threads, so a StateFlow (LiveData.setValue needs the main thread)
    val connectionRequested = MutableStateFlow(false)

    /**
     * True while queryPurchases is between its two queries.
     */
    val purchaseQueryRunning = MutableStateFlow(false)

    /**
     * Waits 3000 ms by default and then fetches products, and that fetch reconnects first only if
     * isDisconnected is set.
     */
    internal suspend fun reconnectAfterDelay(delay: Long = 3000L) {
        delay(delay)
        getProductsFetch()
    }

    fun callForBillingConnection() {
        if (isConnecting) return
        isConnecting = true
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                isConnecting = false
                isDisconnected = false
                CoroutineScope(Dispatchers.IO).launch {
                    // A setup that finishes with an error retries through reconnectAfterDelay.
                    if (billingResult.responseCode != BillingResponseCode.OK) {
                        reconnectAfterDelay()
                    } else {
                        // Connection is completed so we can query purchases and call for products details
                        queryPurchases()
                        // Runs after queryPurchases returns; it only starts the product query,
                        // whose results arrive later in its callback.
                        getProductsFetch()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                isConnecting = false
                isDisconnected = true
                CoroutineScope(Dispatchers.IO).launch { reconnectAfterDelay() }
            }
        })
    }

    /**
     * The payload must be a Gson-serialized ProductDetails; a parse failure or any exception from
     * launching the flow is logged and shown as a generic error toast.
     */
    fun initiatePurchase(activity: Activity, payload: String) {
        try {
            val productDetails =
                Gson().fromJson(payload, ProductDetails::class.java)
            launchBillingFlow(activity, productDetails)
        } catch (e: Exception) {
            Log.e("BillingManager", "initiatePurchase: ", e)
            Toast.makeText(
                activity,
                activity.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails): Boolean {
        val offerToken = try {
            // Uses the first subscription offer of the fetched entry with the same id; the result
            // is empty when there is no match or no offers, and an empty offer list throws inside
            // get(0), which the catch turns into an empty token.
            productDetailsList.firstOrNull { it.productId == productDetails.productId }?.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
        } catch (e: Exception) {
            ""
        }

        // Products are only bought from the fetched product list (a payload's copy lacks the offers)
        val details = if (productDetails.productType == BillingClient.ProductType.INAPP) {
            // Both branches look the product up by productId, so either way the fetched copy is
            // used rather than the parsed payload.
            val productId = productDetails.productId
            productDetailsList.firstOrNull { it.productId == productId }
        } else {
            productDetailsList.firstOrNull { it.productId == productDetails.productId }
        }

        // With no fetched match the purchase cannot start, so the toast tells apart a missing
        // connection from any other cause.
        if (details == null) {
            var isInternetAvailable: Boolean
            val connMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Above Android P the check uses NetworkCapabilities; older versions fall back to
            // NetworkInfo types.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                val network: Network? = connMgr.activeNetwork

                val networkCapabilities: NetworkCapabilities? =
                    connMgr.getNetworkCapabilities(network)

                // True only when capabilities exist and include a cellular, Wi-Fi or Ethernet
                // transport.
                isInternetAvailable = !(networkCapabilities == null || !(networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                )))
            } else {
                isInternetAvailable = try {
                    val networkInfo = connMgr.activeNetworkInfo
                    networkInfo?.let {
                        it.type == ConnectivityManager.TYPE_WIFI || it.type == ConnectivityManager.TYPE_MOBILE
                    } ?: false
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }
            }

            Toast.makeText(
                activity,
                if (isInternetAvailable) activity.getString(R.string.something_went_wrong)
                else activity.getString(R.string.no_internet_connection_error),
                Toast.LENGTH_SHORT
            ).show()

            return false
        }

        // An offer token is attached only when one was found; in-app products have no subscription
        // offers, so theirs stays empty.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .apply { if (offerToken.isNotEmpty()) setOfferToken(offerToken) }
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        val client = billingClient
        // Without a client the call only requests a connection and returns false, so the caller
        // has to try the purchase again.
        if (client == null) {
            CoroutineScope(Dispatchers.IO).launch { callForBillingConnection() }
            return false
        }
        client.launchBillingFlow(activity, billingFlowParams)
        // True means the flow was shown, not that a purchase finished; its result arrives through
        // purchaseUpdateListener.
        return true
    }

    suspend fun getProductsFetch() {
        // connectionRequested stays true while a product query is in flight, so overlapping
        // fetches return here.
        if (connectionRequested.value == true) return
        if (isDisconnected) {
            callForBillingConnection()
            return
        }
        val productsCachList = arrayListOf<PurchaseItem>()
        productDetailsList = arrayListOf()
        val saveProducts: () -> Unit = {
            CoroutineScope(Dispatchers.IO).launch {
                billingDao.insertProducts(productsCachList)
            }
        }
        val finalProductList = arrayListOf<QueryProductDetailsParams.Product>()
        // Every id is queried as a subscription product.
        val products = clientSecret.getProductIds()
        products.forEach { product ->
            finalProductList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(finalProductList).build()
        connectionRequested.value = true
        // The flag is cleared before the result is checked, so a failed query still allows the
        // next fetch; on failure productDetailsList stays empty.
        billingClient!!.queryProductDetailsAsync(params) { billingResult, productDetails ->
            connectionRequested.value = false
            if (billingResult.responseCode == BillingResponseCode.OK) {
                productDetailsList.addAll(productDetails)
                productsCachList.addAll(productDetails.map { it.toProductEntity() })
                saveProducts()
            }
        }
    }

    /**
     * Deleting and then inserting leaves exactly the latest purchased list in storage, and an
     * empty list clears every stored purchase.
     */
    private suspend fun purchaseUpdateHandler(billingResult: List<PurchasedItem>) {
        billingDao.run {
            deleteAllPurchases()
            insertPurchases(billingResult)
        }
    }
}
