/*
 * One LiveData observer serving eleven branches: onChanged casts the instance and value to what
 * the type's branch expects, then updates that screen. Branches push bitmaps into views, hand
 * lists to adapters, copy purchase products into preferences, react to a reward flag or apply a
 * sort order. Most branches skip a null value. A type paired with the wrong instance raises
 * ClassCastException on the first change.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import java.util.Locale

/**
 * type picks the onChanged branch and the class that instance is cast to. Any type outside 1 to 10
 * falls to the SortOrderFragment branch.
 */
class ViewCallbackDispatcher(
    private val type: Int,
    private val instance: Any
) : Observer<Any?> {

    /**
     * Generic casts such as List<PurchaseItem>? check only the outer type, so a wrong element type
     * surfaces later, where the elements are used.
     */
    override fun onChanged(it: Any?) {
        when (type) {
            1 -> {
                val fragment = instance as DrawFragment
                val bitmap = it as Bitmap?
                if (bitmap != null) {
                    fragment.binding!!.canvasView.setImageBitmap(bitmap)
                }
            }

            2 -> {
                val fragment = instance as PurchaseFragment
                val products = it as List<PurchaseItem>?
                products?.let { new ->
                    PreferencesHelper.preferences.edit().putInt(
                            "NUMBER_OF_PRODUCTS",
                            new.size
                        )
                        .apply()
                    // Keys are numbered from 1: a list of 3 products writes title_1 through
                    // title_3 and so on, with NUMBER_OF_PRODUCTS set to 3.
                    for (p in new.indices) {
                        val product = new[p]
                        val count = p + 1
                        PreferencesHelper.putString(
                            "title_" + count, product.title
                        )
                        PreferencesHelper.putString(
                            "type_" + count, product.type
                        )
                        PreferencesHelper.putString(
                            "sku_" + count, product.sku
                        )
                        PreferencesHelper.putString(
                            "freeTrialPeriod_" + count,
                            product.freeTrialPeriod
                        )
                        PreferencesHelper.putString(
                            "subscriptionPeriod_" + count,
                            product.subscriptionPeriod
                        )
                        PreferencesHelper.putString(
                            "price_" + count, product.price
                        )
                        PreferencesHelper.putString(
                            "originalPRice_" + count, product.originalPrice
                        )
                        PreferencesHelper.putString(
                            "priceCurrencyCode_" + count,
                            product.priceCurrencyCode
                        )
                        PreferencesHelper.putString(
                            "introductoryPrice_" + count,
                            product.introductoryPrice
                        )
                        PreferencesHelper.putString(
                            "introductoryPricePeriod_" + count,
                            product.introductoryPricePeriod
                        )
                        val priceCycleKey =
                            "introductoryPriceCycle_" + count
                        // Int, Long and Boolean fields use the editor directly, each committed
                        // with its own apply.
                        PreferencesHelper.preferences.edit()
                            .putInt(priceCycleKey, product.introductoryPriceCycle)
                            .apply()
                        val microsKey =
                            "originalPriceAmountMicros_" + count
                        PreferencesHelper.preferences.edit()
                            .putLong(microsKey, product.originalPriceAmountMicros)
                            .apply()
                        PreferencesHelper.putString(
                            "originalJson_" + count, product.originalJson
                        )
                        PreferencesHelper.putString(
                            "iconUrl_" + count, product.iconUrl
                        )
                        PreferencesHelper.putString(
                            "description_" + count, product.description
                        )
                        val selectedKey =
                            "selected_" + count
                        PreferencesHelper.preferences.edit()
                            .putBoolean(selectedKey, product.selected)
                            .apply()
                        PreferencesHelper.putString(
                            "payLoad_" + count,
                            product.payLoad
                        )
                    }
                    // submitPurchaseList gets a new ArrayList built from the observed list, and
                    // progress is hidden only once a non-null list arrives.
                    fragment.submitPurchaseList(PurchaseFragment.deduplicateProducts(ArrayList(new)))
                    fragment.getViewModel().progressVisibility.value = false

                }
            }

            3 -> {
                val fragment = instance as TransformImageFragment
                val bitmap = it as Bitmap?
                if (bitmap != null) {
                    with(fragment.binding!!) {
                        transformView.setImageBitmap(bitmap)
                        val height = bitmap.height
                        val width = bitmap.width
                        with(ConstraintSet()) {
                            clone(container)
                            // Ratio 1:h/w makes the view follow the bitmap's shape; a bitmap 1000
                            // wide and 500 high gives "1.000000:0.500000", and Locale.US keeps the
                            // decimal point a dot.
                            setDimensionRatio(
                                transformView.id,
                                String.format(
                                    Locale.US, "%f:%f",
                                    1.0f, height.toFloat() / width
                                )
                            )
                            applyTo(container)
                        }
                        transformView.apply {
                            // Posted to the view's queue, so the same h/w fraction is set and
                            // redrawn after this observer call returns.
                            post {
                                imageAspectRatioFraction = height.toFloat() / width
                                invalidate()
                            }
                        }

                        // Loading is cleared only when a non-null bitmap arrives.
                        fragment.getViewModel().isLoading.setValue(false)
                    }
                }
            }

            4 -> {
                val fragment = instance as ColorToolFragment
                // Null lists are skipped; a non-null one goes to the color adapter's submitList.
                val colors = it as List<ColorModel>?
                colors?.let {
                    (fragment.binding!!.colorList.adapter as ItemAdapter<ColorModel>)
                        .submitList(colors)
                }
            }

            5 -> {
                val fragment = instance as BlurFragment
                val bitmap = it as Bitmap?
                bitmap?.let {
                    fragment.binding!!.blurView.setBlurBitmap(bitmap)
                }
            }

            6 -> {
                val fragment = instance as CutoutScreenFragment
                // Null leaves the thumbnails as they are; otherwise the list goes to the thumbnail
                // adapter's setItems.
                val effects = it as List<BackgroundEffectModel>?
                effects?.let {
                    val effectAdapter =
                        fragment.binding!!.rvSmartBGThumbnail.adapter as ItemsAdapter<CutoutItem>
                    effectAdapter.setItems(effects)
                }
            }

            7 -> {
                val fragment = instance as DripEffectFragment
                val bitmap = it as Bitmap?
                bitmap?.let {
                    // Order: show the result, let the effect panel react, clear the sticker view's
                    // bitmap cache, then remove the fragment tagged DripFragment.
                    fragment.binding.imageView.setImageBitmap(bitmap)
                    val imageLister = fragment.effectPanelController
                    // The adapter argument is evaluated only when effectPanelController is
                    // non-null, so its !! matters only then.
                    imageLister?.onBitmapProcessed(bitmap, fragment.dripEffectAdapter!!)
                    fragment.binding!!.stickerView.bitmapCache.evictAll()
                    fragment.removeFragmentByTag(
                        null, "DripFragment"
                    )
                }
            }

            8 -> {
                val fragment = instance as BubbleTextFragment
                // There is no null check here, so the value must be a non-null list.
                val menuItems = it as List<BubbleTextModel>
                val listAdapter =
                    fragment.binding!!.bubbleList.adapter as ItemsAdapter<BubbleTextModel>
                listAdapter.setItems(menuItems)
            }

            9 -> {
                val fragment = instance as TextFragment
                // The same holds for this Boolean: a null value cannot be cast. True resets the
                // shared flag, logs the event and runs pendingAction, while false does nothing.
                val rewarded = it as Boolean
                if (rewarded) {
                    // postValue applies the change on the main thread later, so the flag may still
                    // read true while pendingAction runs.
                    SharedFlags.flag.postValue(false)
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD)
                    fragment.pendingAction?.run()
                }
            }

            10 -> {
                val fragment = instance as TemplateEditToolsFragment
                val effects = it as List<Any>?
                effects?.let {
                    val adapter =
                        fragment.binding!!.toolsList?.adapter as ItemsAdapter<Any>?
                    adapter?.setItems(effects)
                }
            }

            else -> {
                val fragment = instance as SortOrderFragment
                val order = it as SortOrder2
                // The order is set on the fragment before update(true), so that call sees the new
                // value.
                fragment.sortOrder = order
                fragment.getViewModel().update(true)
            }
        }
    }
}
