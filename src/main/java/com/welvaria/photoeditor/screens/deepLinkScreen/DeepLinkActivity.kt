/*
 * Handles an incoming deep link by its URI path. For /products it sets the purchase screen's
 * pending product list and closes. For /offer it stores the base and discounted product ids plus a
 * title on the shared state and asks billing to refresh products. That state is a DeepLinkResolver
 * kept in a StateHolder2 ViewModel: it is created in onCreate and read and updated in onResume,
 * and billingReady survives recreation through the saved-instance bundle. Premium users get an
 * info dialog instead of any routing.
 */
package com.welvaria.photoeditor.screens.deepLinkScreen

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.welvaria.photoeditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ActivityFinisher
import unnamed.AppConfig
import unnamed.BillingManager
import unnamed.DeepLinkResolver
import unnamed.PermissionActivity
import unnamed.PremiumUserInfoDialog
import unnamed.ProductsObserver
import unnamed.ProductsObserverState
import unnamed.PurchaseFragment
import unnamed.StateHolder2
import kotlinx.coroutines.Dispatchers

class DeepLinkActivity : PermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is not requested on API 26, and any exception from setting the orientation is
        // swallowed so startup continues.
        try {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (_: Exception) {
        }
        setContentView(R.layout.activity_deep_link)
        // A fresh DeepLinkResolver replaces the state on every onCreate, including after
        // recreation. billingReady is then restored in onRestoreInstanceState, which runs after
        // onCreate and before onResume.
        createViewModel().state = DeepLinkResolver(this)
        // Throws if BillingManager.instance is still null, so billing must be set up before this
        // activity starts.
        val billingManager = BillingManager.instance
            ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.")
        // The observer is bound to this activity's lifecycle, so LiveData delivers product updates
        // only while the activity is started and removes the observer on destroy.
        billingManager.productsLiveData.observe(this, ProductsObserver(ProductsObserverState(createViewModel()), 0))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The non-null assertion relies on onCreate having set state, and this key must match the
        // one read in onRestoreInstanceState.
        outState.putBoolean("deep_link_handled", createViewModel().state!!.billingReady)

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        createViewModel().state?.billingReady = savedInstanceState.getBoolean("deep_link_handled")
    }

    override fun onResume() {
        super.onResume()
        createViewModel().state?.apply {
            // A deep link is parsed only for users not yet premium. Both branches set isBillingReady.
            if (hasDeepLink()) if (!AppConfig.isPremium()) {
                val uri = Uri.parse(getDeepLink())
                if (uri.path == "/products") {
                    // Example: for show=a&show=b this yields [a, b]. With no show parameter the
                    // list is empty, and pendingProductIds keeps its previous value.
                    val deepLinkProductIds = uri.getQueryParameters("show")
                    val productIds = ArrayList(deepLinkProductIds)
                    // The purchase screen reads its settings from these static fields
                    PurchaseFragment.needsPurchaseRefresh = true
                    if (productIds.isNotEmpty()) {
                        PurchaseFragment.pendingProductIds = productIds
                    }
                    PurchaseFragment()
                    finish()
                } else if (uri.path == "/offer") {
                    // The offer is stored only when both ids are present, but the title is cached
                    // even when one of them is missing.
                    val basePid = uri.getQueryParameter("base_product_id")
                    val discPid = uri.getQueryParameter("discounted_product_id")
                    cachedCode = uri.getQueryParameter("title")
                    if (basePid != null && discPid != null) {
                        handled = true
                        this.discPid = discPid
                        this.basePid = basePid
                        val billingManager = BillingManager.instance
                            ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.")
                        // refreshProducts runs on the IO dispatcher in a scope not tied to the
                        // activity, so onResume returns without waiting for it.
                        CoroutineScope(Dispatchers.IO).launch {
                            billingManager.refreshProducts()
                        }
                    }
                }
                billingReady = true
            } else {
                PremiumUserInfoDialog(ActivityFinisher(this@DeepLinkActivity)).show(supportFragmentManager, "PremiumUserInfoDialog")
                this.billingReady = true
            }
        }
    }

    /**
     * ViewModelProvider returns the same StateHolder2 for this activity on every call and across
     * configuration changes, so each call reads the same state rather than creating a new one.
     */
    fun createViewModel(): StateHolder2 {
        return ViewModelProvider(this).get(StateHolder2::class.java)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
