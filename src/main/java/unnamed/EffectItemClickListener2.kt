/*
 * Handles taps on mosaic-draw effect items by branching on the item's type. Blur fetches a blur
 * bitmap and selects the item at once; mosaic defers its work to a view post and starts a
 * background pattern job; texture either commits a resource that is already present or launches a
 * download for it. Taps are dropped while processing or once drawing has started.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class EffectItemClickListener2(private val fragment: MosaicDrawFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val isLoading = fragment.getViewModel().isProcessing.value!!
        // The !! throws if isProcessing holds no value; a stroke in the DRAWING_START phase also
        // blocks the tap.
        if (isLoading || fragment.getViewModel().drawState == DrawingPhase.DRAWING_START) return
        val mosaicDrawModel = item as MosaicDrawModel
        val effectType = mosaicDrawModel.type
        if (effectType == EffectType.BLUR) {
            AnalyticsHelper.addEvent(AnalyticsEvent.MOSAIC_DRAW_BLUR)
            fragment.getViewModel().getBlurBitmap(fragment.context)
            fragment.getViewModel().selectModel(mosaicDrawModel)
            fragment.getViewModel().updateSelection(mosaicDrawModel, true, false)
        } else if (effectType == EffectType.MOSAIC) {
            view.post {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.MOSAIC_DRAW_MOSAIC)
                val viewModel = fragment.getViewModel()
                // Processing is flagged and blurReady cleared before the job starts; the item is
                // selected at once, without waiting for the pattern.
                viewModel.isProcessing.value = true
                viewModel.blurReady = false
                ShapeMath.createScope().launch {
                    // MosaicBitmapCoroutine is passed to ioThenMain with an empty second lambda,
                    // so no follow-up step is supplied here.
                    ioThenMain({ MosaicBitmapCoroutine(viewModel).invoke() }, { })
                }
                viewModel.selectModel(mosaicDrawModel)
                viewModel.updateSelection(mosaicDrawModel, true, false)
            }
        } else if (effectType == EffectType.TEXTURE) {
            // Texture work needs both an original bitmap and an image path; if either one is null,
            // this branch does nothing.
            fragment.getViewModel().originalBitmap.value?.run {
                val viewModel = fragment.getViewModel()
                val thumbnailName = mosaicDrawModel.imgPath
                if (thumbnailName != null) {
                    with(viewModel) {
                        updateSelection(mosaicDrawModel, false, true)
                        selectModel(mosaicDrawModel)
                        // If the resource is present, the item is marked again with the flags
                        // swapped and then committed; otherwise a download job is launched in a
                        // new MainScope, and its result goes to a completion handler that does
                        // nothing.
                        if (!isMissing(thumbnailName)) {
                            updateSelection(mosaicDrawModel, true, false)
                            commitModel()
                        } else {
                            val downloadJob: suspend () -> Unit = { DownloadResourcesJob(mosaicDrawModel, this).invoke() }
                            val onComplete: (Unit) -> Unit = {}
                            MainScope().launch {
                                onComplete(downloadJob())
                            }
                        }
                    }
                }
            }
        }
        // For pro items, currentTag holds the thumbnail, or an empty string when the thumbnail is
        // null.
        if (mosaicDrawModel.isPro) fragment.currentTag = mosaicDrawModel.thumbnail ?: ""
        // These last steps run for every type, even when the branch above did nothing or its work
        // is still pending.
        // The same tap runs again once the next photo is shown.
        fragment.pendingRunnable = Runnable { onItemClick(view, item) }
        fragment.getViewModel().isPreviewing.value = false
    }
}
