/*
 * Adapts the edit screen's editor callbacks onto one EditImageFragment. Each single-feature change
 * callback wraps its before/after pair of index sets into one-element lists, tags them with that
 * feature's FeatureType, and passes them to the fragment's applyHistoryState. The multi-feature
 * callbacks pass their parallel lists through unchanged. The reset and bitmap callbacks instead
 * update the fragment's shared view model and clear its isProcessing flag.
 */
package unnamed

import android.graphics.Bitmap

class EffectListener(
    private val fragment: EditImageFragment
) : ImageSelectionCallback,
    EditorCallbacks2,
    ProcessListener,
    ImageProcessingCallback,
    ImageResultListener,
    BitmapCallback2 {

    /**
     * tried becomes the old mask and preSaved the new one. The three lists stay parallel with one
     * entry each, so index 0 of every list describes the same Filter change.
     */
    override fun onFilterChanged(
        tried: LinkedHashSet<Int>,
        preSaved: LinkedHashSet<Int>
    ) {
        fragment.applyHistoryState(
            oldMasks = listOf(tried),
            newMasks = listOf(preSaved),
            featureTypes = listOf(FeatureType.Filter)
        )
    }

    override fun onOverlayChanged(
        tried: LinkedHashSet<Int>,
        preSaved: LinkedHashSet<Int>
    ) {
        fragment.applyHistoryState(
            oldMasks = listOf(tried),
            newMasks = listOf(preSaved),
            featureTypes = listOf(FeatureType.Overlay)
        )
    }

    override fun onNeonChanged(
        tried: LinkedHashSet<Int>,
        preSaved: LinkedHashSet<Int>
    ) {
        fragment.applyHistoryState(
            oldMasks = listOf(tried),
            newMasks = listOf(preSaved),
            featureTypes = listOf(FeatureType.Neon)
        )
    }

    override fun onSelectionChanged(
        tried: LinkedHashSet<Int>,
        preSaved: LinkedHashSet<Int>
    ) {
        // This callback tags its change as BubbleText, while onSelectionChanged2 below tags Blend;
        // the two differ only in that feature type.
        fragment.applyHistoryState(
            oldMasks = listOf(tried),
            newMasks = listOf(preSaved),
            featureTypes = listOf(FeatureType.BubbleText)
        )
    }

    /**
     * These lists already hold one entry per feature, so no wrapping is done; onStateChanged below
     * forwards the same way.
     */
    override fun onLayoutsComputed(
        oldMasks: List<Set<Int>>,
        newMasks: List<Set<Int>>,
        featureTypes: List<FeatureType>
    ) {
        fragment.applyHistoryState(
            oldMasks = oldMasks,
            newMasks = newMasks,
            featureTypes = featureTypes
        )
    }

    override fun onStateChanged(
        oldMasks: List<Set<Int>>,
        newMasks: List<Set<Int>>,
        featureTypes: List<FeatureType>
    ) {
        fragment.applyHistoryState(
            oldMasks = oldMasks,
            newMasks = newMasks,
            featureTypes = featureTypes
        )
    }

    override fun onReset() {
        // Only the processing flag is cleared; no bitmap or history state is touched.
        fragment.sharedViewModel.isProcessing.value = false
    }

    override fun onSelectionChanged2(
        tried: LinkedHashSet<Int>,
        preSaved: LinkedHashSet<Int>
    ) {
        fragment.applyHistoryState(
            oldMasks = listOf(tried),
            newMasks = listOf(preSaved),
            featureTypes = listOf(FeatureType.Blend)
        )
    }

    override fun onLightFxChanged(
        tried: LinkedHashSet<Int>,
        preSaved: LinkedHashSet<Int>
    ) {
        fragment.applyHistoryState(
            oldMasks = listOf(tried),
            newMasks = listOf(preSaved),
            featureTypes = listOf(FeatureType.Lightfx)
        )
    }

    override fun onBgEffectChanged(
        tried: LinkedHashSet<Int>,
        preSaved: LinkedHashSet<Int>
    ) {
        fragment.applyHistoryState(
            oldMasks = listOf(tried),
            newMasks = listOf(preSaved),
            featureTypes = listOf(FeatureType.BgEffect)
        )
    }

    override fun onBitmapReady(
        bitmap: Bitmap?,
        processingInfo: ImageProcessor
    ) {
        // The bitmap is stored and the processing step recorded before isProcessing is set false,
        // so by the time the flag reads false the view model already holds both.
        fragment.apply {
            sharedViewModel.setCurrentBitmap(bitmap)
            sharedViewModel.recordProcessing(processingInfo)
            sharedViewModel.isProcessing.value = false
            // Only a background-effect result with transparentBG set triggers an automatic save.
            // It uses PNG because that format keeps the alpha channel a transparent background
            // needs.
            if (processingInfo is BgEffectProcessing && processingInfo.transparentBG)
                fragment.viewModel.saveImage("png")
        }
    }
}
