package unnamed

import android.view.View
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class EffectItemClickListener2(private val fragment: MosaicDrawFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val fragment2 = fragment
        val isLoading = fragment2.viewModel.isLoading.value!!
        // Taps are ignored while loading or while a drawing stroke has started. isLoading must
        // already hold a value.
        if (isLoading || fragment2.viewModel.drawState == DrawingPhase.DRAWING_START) return
        val mosaicDrawModel = item as MosaicDrawModel
        val effectType = mosaicDrawModel.type
        if (effectType == EffectType.BLUR) {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.MOSAIC_DRAW_BLUR)
            fragment2.viewModel.loadBlurBitmap(fragment2.sourceImage)
            fragment2.viewModel.selectModel(mosaicDrawModel)
            fragment2.viewModel.updateSelection(mosaicDrawModel, true, false)
        } else if (effectType == EffectType.MOSAIC) {
            // Posted to the view's queue, so the mosaic is built on the UI thread after this click
            // returns.
            view.post {
                fragment2.viewModel.selectModel(mosaicDrawModel)
                fragment2.viewModel.updateSelection(mosaicDrawModel, isDownloaded = true, false)
                val baseGpuImage = BaseGpuImage(
                    fragment2.sourceImage,
                    getScaledBitmap(fragment2.sourceImage, fragment2.compareImageView.width)
                )
                fragment2.viewModel.createMosaic(fragment2.sourceImage, baseGpuImage)
            }
        } else if (effectType == EffectType.TEXTURE) {
            // A texture tap does nothing when there is no source image or imgPath is null.
            fragment2.sourceImage?.run {
                val viewModel = fragment2.viewModel
                val thumbnailName = mosaicDrawModel.imgPath
                if (thumbnailName != null) {
                    with(viewModel) {
                        // First marked as not downloaded. It is flipped to downloaded and
                        // committed only if the file is already present; otherwise the download
                        // runs in a new MainScope.
                        updateSelection(mosaicDrawModel, false, true)
                        selectModel(mosaicDrawModel)
                        if (!isMissing(thumbnailName)) {
                            updateSelection(mosaicDrawModel, isDownloaded = true, false)
                            commitModel()
                        } else {
                            val downloadJob: suspend () -> Unit = { downloadResources(mosaicDrawModel) }
                            val onComplete: (Unit) -> Unit = {}
                            MainScope().launch {
                                onComplete(downloadJob())
                            }
                        }
                    }
                }
            }
        }
        // Only pro items set currentTag. A null thumbnail stores an empty string.
        if (mosaicDrawModel.isPro) fragment2.currentTag = mosaicDrawModel.thumbnail ?: ""
        // These last steps run for every type, even when the branch above did nothing or its work
        // is still pending.
        fragment2.pendingRunnable = PendingRunnable()
        fragment2.viewModel.isPreviewing.value = false
    }
}
