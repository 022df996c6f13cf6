/*
 * Shows the purchase screen: setupViews fills the layout, observes the billing manager's product
 * list, lists three features and wires the close, back and buy actions. submitPurchaseList takes a
 * product list, sets the button label and hands the adapter the products ordered by price, highest
 * first. launchPurchase buys the selected row, and dismissScreen schedules a delayed product
 * requery, may show the rate dialog and removes the fragment by tag. Each BillingManager.instance
 * access throws IllegalStateException while it is unset.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseFragment : BaseBindingFragment3<DataBindingBase, ExitDialogViewModel>() {
    var isPending = false
    var adapter: RecyclerPurchaseAdapter? = RecyclerPurchaseAdapter()
    val viewModelLazy = viewModels<ExitDialogViewModel>()
    val listener = PurchaseListener()
    /**
     * Starts true so onAttach leaves setup alone; it goes false only when setupViews ran before
     * the fragment was added, and onAttach then reruns setupViews.
     */
    var isLayoutReady = true

    companion object {
        var pendingProductIds: ArrayList<String> = ArrayList()
        /**
         * Shared by every instance: when true, setupViews clears it and attaches ProductsObserver
         * instead of the usual observer, and a pending delayed refresh skips its product query.
         */
        var needsPurchaseRefresh: Boolean = false

        /**
         * Keeps the first item for each of the yearly, monthly and lifetime ad-removal product ids
         * in list order and drops every other id; [monthly A, yearly B, monthly C, other D] gives
         * [A, B], and an empty list gives an empty one.
         */
        fun deduplicateProducts(list: ArrayList<PurchaseItem>): ArrayList<PurchaseItem> {
            val result = ArrayList<PurchaseItem>()
            val addedInApps = mutableSetOf<String>()
            for (item in list) {
                if ("com.draranor.photo_editor_ad_remove_yearly" == item.productId && !addedInApps.contains("com.draranor.photo_editor_ad_remove_yearly")) {
                    addedInApps.add("com.draranor.photo_editor_ad_remove_yearly")
                    result.add(item)
                }
                if ("com.draranor.photo_editor_ad_remove_monthly" == item.productId && !addedInApps.contains("com.draranor.photo_editor_ad_remove_monthly")) {
                    addedInApps.add("com.draranor.photo_editor_ad_remove_monthly")
                    result.add(item)
                }
                if ("com.draranor.photo_editor_ad_remove_lifetime" == item.productId && !addedInApps.contains("com.draranor.photo_editor_ad_remove_lifetime")) {
                    addedInApps.add("com.draranor.photo_editor_ad_remove_lifetime")
                    result.add(item)
                }
            }
            addedInApps.clear()
            return result
        }
    }

    /**
     * Entering slides in from the bottom; any other case uses the slide-out-from-top animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        if (enter) {
            return AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom)
        }
        return AnimationUtils.loadAnimation(context, R.anim.slide_out_from_top)
    }

    /**
     * After this, launchPurchase returns early and submitPurchaseList skips its adapter steps,
     * since both go through the nullable adapter.
     */
    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    /**
     * Waits one second, then on the main thread requeries the billing products unless
     * needsPurchaseRefresh has been set meanwhile.
     */
    private suspend fun RefreshAgainCoroutine(billingManager: BillingManager) {
        delay(1000)
        withContext(Dispatchers.Main) {
            if (!needsPurchaseRefresh) {
                billingManager.queryAvailableProducts()
            }
        }
    }

    fun dismissScreen() {
        val billingManager = BillingManager.instance
            ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.")
        // A fresh scope not tied to the fragment, so the delayed requery still runs after the
        // screen is removed below.
        CoroutineScope(Dispatchers.Default).launch {
            RefreshAgainCoroutine(billingManager)
        }
        if (AppConfig.shouldShowRate(context) && activity != null) {
            // Stores the current successful-save count as the count at which the rate dialog was
            // last shown, before showing it.
            val value = PreferencesHelper.preferences.getLong("SUCCESSFUL_SAVE_CONT", 0L)
            PreferencesHelper.preferences.edit().putLong("LAST_RATE_DIALOG_SHOWN", value).apply()
            AppConfig.showRateDialog(requireActivity() as MainActivity)
        }
        // Runs whether or not the rate dialog was shown.
        MainActivity.removeFragmentByTag(requireActivity() as MainActivity, "PurchaseScreen")
    }

    override fun getLayoutId(): Int = R.layout.fragment_purchase_screen

    override fun setupViews() {
        // setupViews can run before the fragment is added; the flag makes onAttach call it again.
        if (!isAdded) {
            isLayoutReady = false
            return
        }
        isLayoutReady = true

        (binding as DataBindingBase).purchaseButton.setOnClickListener(ViewClickHandler(this, 1))
        (binding as DataBindingBase).animationView.setAnimation("jsons/purchase_screen_animation.json")
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(R.drawable.pro).into((binding as DataBindingBase).proImage)

        viewModel.isDismissEnabled.setValue(true)

        // A pending refresh is consumed here, so only the first setupViews after it is set takes
        // this branch; the other branch also logs show_purchase_screen.
        if (needsPurchaseRefresh) {
            needsPurchaseRefresh = false
            // A mutable holder starting with an empty list, handed to ProductsObserver.
            val purchaseListRef = Ref.ObjectRef<ArrayList<PurchaseItem>>()
            purchaseListRef.element = ArrayList()
            val billingManager = BillingManager.instance
                ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.")
            billingManager.productsLiveData.observe(viewLifecycleOwner, ProductsObserver(this, purchaseListRef))
        } else {
            val billingManager2 = BillingManager.instance
                ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.")
            billingManager2.productsLiveData.observe(viewLifecycleOwner, ViewCallbackDispatcher(2, this))
            FirebaseEventLogger.logEvent(FirebaseAnalytics.getInstance(requireActivity()), "show_purchase_screen")
        }

        // Three fixed feature lines shown through a generic ItemAdapter.
        val featuresList = ArrayList<FeaturesName>()
        featuresList.add(FeaturesName(resources.getString(R.string.no_ads_anymore)))
        featuresList.add(FeaturesName(resources.getString(R.string.access_to_all_features)))
        featuresList.add(FeaturesName(resources.getString(R.string.new_fitlers_and_effects)))

        val itemAdapter = ItemAdapter<FeaturesName>(R.layout.feature_list)
        itemAdapter.submitList(featuresList)
        (binding as DataBindingBase).featureList.setAdapter(itemAdapter)

        // Logged on every setupViews run, including the rerun from onAttach.
        AnalyticsEventLogger.addEvent(AnalyticsEvent.PRO_BUTTON_CLICK)
        (binding as DataBindingBase).closeButton.setOnClickListener(FragmentClickListener(this, 3))

        // The back callback is bound to this fragment's lifecycle, and the purchase button handler
        // set next replaces the one set at the top of setupViews, since a view keeps one click
        // listener.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback4(this))
        (binding as DataBindingBase).purchaseButton.setOnClickListener(ButtonClickHandler(2, this))
    }

    /**
     * Renamed on the JVM because its getter would otherwise clash with the getViewModel override
     * below.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel: ExitDialogViewModel
        get() = viewModelLazy.value

    override fun getViewModel(): ExitDialogViewModel = viewModel

    /**
     * The purchase button: starts the billing flow for the product the list shows as selected
     * (the first flagged position of the adapter's states, the first product when none is).
     */
    fun launchPurchase() {
        val adapter = adapter ?: return
        // indexOfFirst gives -1 when no row is flagged, which is coerced to 0; states [false,
        // true, false] select position 1.
        val position = adapter.states.indexOfFirst { it }.coerceAtLeast(0)
        val item = adapter.getItem(position) ?: return
        val billingManager = BillingManager.instance
            ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.")
        billingManager.initiatePurchase(requireActivity(), item.payLoad)
    }

    fun submitPurchaseList(list: ArrayList<PurchaseItem>) {

        adapter?.listener = listener
        (binding as DataBindingBase).purchaseList.setAdapter(adapter)

        // An empty list leaves the button text and the exit flag untouched.
        if (list.size >= 1) {
            var hasLifetime = false
            var i = 0
            while (i < list.size) {
                if ("com.draranor.photo_editor_ad_remove_lifetime" == list[i].productId) {
                    hasLifetime = true
                }
                i++
            }
            // Either way exit is posted disabled; only the label differs, Buy Now when any product
            // is the lifetime one.
            if (hasLifetime) {
                viewModel.isExitEnabled.postValue(false)
                (binding as DataBindingBase).purchaseButton.setText("Buy Now")
            } else {
                viewModel.isExitEnabled.postValue(false)
                (binding as DataBindingBase).purchaseButton.setText("Start Free Trial")
            }
        }

        adapter?.let { adapter ->
            val freeProducts = ArrayList<PurchaseItem>()
            val paidProducts = ArrayList<PurchaseItem>()
            // One slot per product; takenIndexIndex counts the filled ones.
            val takenIndexes = IntArray(list.size)
            var takenIndexIndex = 0

            // orders the products by the integer part of their price, highest first
            for (i in list.indices) {
                var highestPrice = -1
                var highestPriceIndex = -1
                for (j in list.indices) {
                    val price = list[j].price
                    var priceValue = 0
                    // Reads the digits before the first '.', skipping all other characters: $12.99
                    // gives 12, 1,299.00 gives 1299, 9,49 gives 949, and a price with no digits
                    // gives 0.
                    for (char in price) {
                        if (char in '0'..'9') {
                            priceValue = priceValue * 10 + (char - '0')
                        } else if (char == '.') {
                            break
                        }
                    }
                    var alreadyTaken = false
                    // Only filled slots are checked, so the unfilled zeros don't mark index 0 as
                    // taken.
                    for (takenIndex in 0 until takenIndexIndex) {
                        if (takenIndexes[takenIndex] == j) {
                            alreadyTaken = true
                        }
                    }
                    // Strict comparison keeps the earlier index on a tie; for $4.99, $29.99, $9.99
                    // the passes take indexes 1, 2, 0.
                    if (!alreadyTaken && priceValue > highestPrice) {
                        highestPrice = priceValue
                        highestPriceIndex = j
                    }
                }

                // Any untaken product scores at least 0, above the start of -1, so each pass takes
                // exactly one and all are ordered once the loop ends.
                if (highestPriceIndex != -1 && highestPrice != -1) {
                    val selected = list[highestPriceIndex].copy()
                    paidProducts.add(selected)
                    Log.d("PurchaseListAdapter", "takenIndex: " + highestPriceIndex + "  loop" + i)
                    takenIndexes[takenIndexIndex++] = highestPriceIndex
                }
            }

            // Every index was taken above, so this pass finds nothing left to add
            var highestPrice = -1
            var highestPriceIndex = -1
            for (j in list.indices) {
                val price = list[j].price
                var priceValue = 0
                for (char in price) {
                    if (char in '0'..'9') {
                        priceValue = priceValue * 10 + (char - '0')
                    } else if (char == '.') {
                        break
                    }
                }
                val idx = j
                var alreadyTaken = false
                for (takenIndex in takenIndexes.indices) {
                    if (takenIndexes[takenIndex] == idx) {
                        alreadyTaken = true
                    }
                }
                if (!alreadyTaken && priceValue > highestPrice) {
                    highestPrice = priceValue
                    highestPriceIndex = idx
                }
            }

            if (highestPriceIndex != -1 && highestPrice != -1) {
                if (highestPriceIndex == 100000) {
                    highestPriceIndex = 0
                }
                val selected = list[highestPriceIndex].copy()
                paidProducts.add(selected)
                Log.d("PurchaseListAdapter", "takenIndex: " + highestPriceIndex + "  loopextra")
                takenIndexes[takenIndexIndex] = highestPriceIndex
            }

            // Each sorted item is copied again into the list handed to the adapter's differ.
            for (item in paidProducts) {
                Log.d("PurchaseListAdapter", "submitList: " + item.price + "  " + item.title)
                freeProducts.add(item.copy())
            }

            adapter.differ.submitList(freeProducts)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Completes a setup that bailed out because the fragment was not yet added.
        if (!isLayoutReady) {
            setupViews()
        }
    }

    /**
     * Callbacks from the purchase adapter: binding sets progressVisibility true, and selecting a
     * row relabels the purchase button.
     */
    inner class PurchaseListener: RecyclerPurchaseAdapter.Listener {
        override fun onBound() {
            viewModel.progressVisibility.setValue(true)
        }

        override fun onItemSelected(item: PurchaseItem?) {
            // A null selection leaves the label as it is.
            if (item == null) return
            if ("com.draranor.photo_editor_ad_remove_lifetime" == item.productId) {
                (binding as DataBindingBase).purchaseButton.setText("Buy Now")
            } else {
                (binding as DataBindingBase).purchaseButton.setText("Start Free Trial")
            }
        }
    }
}
