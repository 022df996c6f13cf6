/*
 * A single LiveData Observer serves many screens; caseId picks the branch and target is cast to
 * that screen's fragment. Each branch casts the emitted value to what its LiveData carries (a
 * Boolean, list, Bitmap, plan type or sort order) and pushes it into views or view-model state. A
 * caseId that does not match the target fails at the first cast. Cases 6 and 8 ignore the value
 * and start background work. Case 1 and the default branch cast to non-null types, while the other
 * cases skip null values.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Observer

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import java.util.Locale

// caseId selects which of the merged observer bodies runs for the given target.
class ObserverAdapter(
        val caseId: Int,
        val target: Any?
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any?) {
        // Any caseId outside 1 to 12 falls through to the sort-sheet branch.
        when (caseId) {
            1 -> {
                val fragment = target as MosaicDrawFragment
                val isRewarded = o as Boolean
                // Only a true value acts; false leaves the loading flag, the lock and the listener
                // untouched.
                if (isRewarded) {
                    LoadingStateHolder.isLoading.value = false
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD)
                    fragment.isLocked = true
                    fragment.drawViewListener.onStackChanged(false)
                }
            }
            2 -> {
                val fragment = target as EraseToolsFragment
                val list = o as List<Any?>?
                if (list != null) {
                    val adapter = fragment.binding!!.modeRecyclerView.adapter
                    (adapter as ItemAdapter<BaseRemoteModel>).submitList(list as List<BaseRemoteModel>)
                }
            }
            3 -> {
                val fragment = target as BlurFragment
                val bitmap = o as Bitmap?
                if (bitmap != null) {
                    fragment.binding!!.blurView.setMaskImage(bitmap)
                }
            }
            4 -> {
                val fragment = target as CutoutScreenFragment
                val list = o as List<Any?>?
                if (list != null) {
                    val adapter = fragment.binding!!.rvSmartBGTitle.adapter
                    (adapter as ItemsAdapter<ImageOptions>).setItems(list as List<ImageOptions>)
                }
            }
            5 -> {
                val fragment = target as DripEffectFragment
                val bitmap = o as Bitmap?
                if (bitmap != null) {
                    fragment.binding!!.dripView.setMaskImage(bitmap)
                    // The mask task starts only if setMaskImage left a non-null initMaskBitmap;
                    // setPreparedImage(true) runs either way.
                    if (fragment.binding!!.dripView.initMaskBitmap != null) {
                        val initMaskBitmap = fragment.binding!!.dripView.initMaskBitmap
                        val viewModel = fragment.getViewModel()
                        val task = MaskProcessTask(initMaskBitmap)
                        val callback = MaskResultCallback(fragment)
                        // ioThenMain receives the task and a MaskResultCallback that holds the
                        // fragment for the result.
                        ShapeMath.createScope().launch { ioThenMain(task, callback) }
                    }
                    fragment.binding!!.dripView.setPreparedImage(true)
                }
            }
            6 -> {
                val fragment = target as LightfxImageFragment
                val viewModel = fragment.getViewModel()
                // The refresh is launched without being awaited, so the status check below runs at
                // once.
                viewModel.viewModelScope.launch(Dispatchers.Default) { LightfxRefreshTask(viewModel).invoke() }
                if (fragment.binding!!.statusView.visibility == View.VISIBLE) {
                    var isActive = false
                    try {
                        // A null provider or null status makes the !! throw, which the catch
                        // absorbs, so isActive stays false.
                        isActive = StatusRegistry.provider?.getStatus()!!
                    } catch (e: Exception) {
                        // a missing or failing provider counts as inactive
                    }
                    if (isActive) {
                        // postValue queues the view-model update, while the view is hidden
                        // immediately.
                        fragment.getViewModel().statusVisible.postValue(false)
                        fragment.binding!!.statusView.visibility = View.GONE
                    }
                }
            }
            7 -> {
                val fragment = target as BubbleTextFragment
                val bitmap = o as Bitmap?
                if (bitmap != null) {
                    fragment.binding.previewImage.setImageBitmap(bitmap)
                    val height = bitmap.height
                    val width = bitmap.width
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(fragment.binding!!.rootLayout)
                    // Ratio is 1:(height/width); a 1000x500 bitmap gives "1.000000:0.500000".
                    // Locale.US keeps the decimal point a dot on every device locale.
                    constraintSet.setDimensionRatio(
                            fragment.binding!!.previewImage.id,
                            String.format(Locale.US, "%f:%f", 1.0f, height.toFloat() / width)
                    )
                    constraintSet.applyTo(fragment.binding!!.rootLayout)
                    // Posted to the preview's queue, so it runs after this observer returns rather
                    // than inside it.
                    fragment.binding!!.previewImage.post(FragmentRunnable(1, fragment))
                }
            }
            8 -> {
                val fragment = target as TextFragment
                val viewModel = fragment.getViewModel()
                val context = fragment.context
                val font = fragment.textConfig.artFontModel
                val task = FeaturedTextLoader(context, viewModel, font)
                // Runs the loader through ioThenMain with an empty second callback, so only the
                // loader's own effects matter.
                ShapeMath.createScope().launch { ioThenMain({ task() }, {}) }

            }
            9 -> {
                val fragment = target as NeonEffectFragment
                val plan = o as PlanStore.PlanType?
                // A paid plan lifts the pro lock of the selected neon.
                if (plan != null && plan != PlanStore.PlanType.FREE) {
                    fragment.getViewModel().count.value = false
                }
            }
            10 -> {
                val fragment = target as DripEffectFragment
                val plan = o as PlanStore.PlanType?
                // A paid plan lifts the pro lock of the selected drip item, which is then applied.
                if (plan != null && plan != PlanStore.PlanType.FREE) {
                    // The pending runnable runs only if the bitmap is ready or a top or bottom
                    // effect is pending, and it is skipped when null.
                    if (fragment.isBitmapReady || fragment.hasPendingTopEffect || fragment.hasPendingBottomEffect) {
                        fragment.pendingRunnable?.run()
                    }
                }
            }
            // The adjust tools' highlight tint colours (the shadow list is OnChangedObserver 13).
            11 -> {
                val fragment = target as AdjustToolsFragment
                val list = o as List<Any?>?
                if (!(list == null || list.isEmpty())) {
                    (fragment.binding!!.highlightColorRecyclerView.adapter as ItemAdapter<Any?>).submitList(list)
                }
            }
            12 -> {
                val fragment = target as DripEffectFragment
                val list = o as List<EffectColorModel>?
                if (list != null) {
                    (fragment.binding.dripColorList.adapter as ItemAdapter<EffectColorModel>).submitList(list)
                }
            }
            else -> {
                val fragment = target as SortSheetFragment
                val sortOrder = o as SortOrder
                // The order is stored first, and then the list controller reloads.
                fragment.selectedSortOrder = sortOrder
                fragment.getListController().reload(true)
            }
        }
    }
}
