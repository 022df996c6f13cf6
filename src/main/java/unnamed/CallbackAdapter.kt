/*
 * Observes LiveData results and applies each one to a fragment, with kind choosing which fragment
 * type and result type to expect. Every branch casts both values first, then updates that
 * fragment's views or view model.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * kind selects which owner type and result type onChanged expects. A mismatch throws
 * ClassCastException.
 */
class CallbackAdapter(private val kind: Int, private val owner: Any?) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        when (kind) {
            0x1 -> {
                val isRewarded = result as Boolean
                val fragment = owner as DrawFragment
                // On a reward, the branch clears the global loading flag, logs the reward, marks
                // the user premium and notifies the draw listener with false; false is ignored.
                if (isRewarded) {
                    LoadingStateHolder.isLoading.value = false
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD)
                    fragment.isPremiumUser = true
                    fragment.drawViewListener.onStackChanged(false)
                }
            }
            0x2 -> {
                val bitmap = result as Bitmap?
                val fragment = owner as DoubleExposureFragment
                // Sets the bitmap as the default blend layer, reapplies the selected blend mode
                // and copies the saving state into isProcessing.
                if (bitmap != null) {
                    fragment.binding.blendView.setDefaultLayerBitmap(bitmap, false)
                    fragment.getViewModel().selectBlendMode(fragment.binding!!.blendView.selectedImageBlendMode)
                    fragment.getViewModel().isError.value = true
                    fragment.getViewModel().isProcessing.postValue(fragment.getViewModel().isSaving.value)
                    fragment.animateVisibility()
                    // A pending intensity is a percentage scaled to 0–255: 40 gives 102, and no
                    // pending item gives 255.
                    fragment.binding.opacitySlider.setProgress(
                        (fragment.getViewModel().pendingItem?.intensity ?: 100.0f) / 100.0f * 255f
                    )
                } else {
                    // A null bitmap only raises isVisible.
                    fragment.getViewModel().isVisible.value = true
                }
            }
            0x3 -> {
                val success = result as Boolean
                val fragment = owner as AddImageFragment
                // Skipped when the binding is not ready or the result is false. Otherwise the
                // added photo is trimmed to what erasing left of it (its working bitmap), taken on
                // IO and applied on the main thread. Nothing observes with this kind.
                if (fragment.isBindingReady && success) {
                    val viewModel = fragment.getViewModel()
                    val cropTask: suspend () -> Bitmap? = { fragment.binding.addImageView.workingBitmap }
                    val onCropped = BitmapUpdateHandler(fragment)
                    MainScope().launch {
                        ioThenMain(cropTask, onCropped)
                    }
                }
            }
            0x4 -> {
                val bitmap = result as Bitmap?
                val fragment = owner as BgEffectFragment
                if (bitmap != null) {
                    fragment.binding!!.drawContainer.setImageBitmap(bitmap)
                    fragment.binding!!.imageView.setImageBitmap(bitmap)
                }
            }
            0x5 -> {
                val items = result as List<EffectBlendingMode>?
                val fragment = owner as EffectEraseFragment
                // A null list is ignored; the adapter cast is unchecked.
                if (items != null) {
                    (fragment.binding!!.recyclerEffects.adapter as ItemAdapter<EffectBlendingMode>).submitList(items)
                }
            }
            0x6 -> {
                val bitmap = result as Bitmap?
                val fragment = owner as SplashEffectFragment
                if (bitmap != null) {
                    fragment.binding!!.photoView.setImageBitmap(bitmap)
                }
            }
            else -> {
                // Every kind other than 1 to 6 lands here. Unlike the other branches, the cast is
                // non-nullable, so a null result throws.
                val items = result as ArrayList<FilterRecyclerModel>
                val fragment = owner as FilterToolsFragment
                val adapter = fragment.binding!!.filterRecyclerView.adapter as ItemsAdapter<FilterRecyclerModel>
                adapter.setItems(items)
            }
        }
    }
}
