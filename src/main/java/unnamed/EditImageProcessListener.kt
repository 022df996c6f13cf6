package unnamed

import android.graphics.Bitmap
import java.util.LinkedHashSet

/**
 * Takes the results of the tool screens the editor opens with this listener (filter, adjust,
 * magic brush, bubble text): the tool's bitmap becomes the edited photo and a step of the history,
 * closing the tool without a result ends the busy state, and the items tried and kept are reported
 * for the usage statistics (the brushes for the magic brush screen, the filters otherwise).
 */
class EditImageProcessListener(private val fragment: EditImageFragment) : ProcessListener, BitmapCallback2 {

    override fun release() {
        fragment.sharedViewModel.isProcessing.value = false
    }

    override fun apply(bmp: Bitmap, processor: ImageProcessor) {
        fragment.applyToolResult(bmp, processor)
    }

    override fun update(oldList: LinkedHashSet<Int>, newList: LinkedHashSet<Int>) {
        val featureType = if (fragment.childFragmentManager.findFragmentByTag("DrawFragment") != null) {
            FeatureType.MagicDraw
        } else FeatureType.Filter
        fragment.applyHistoryState(listOf(oldList), listOf(newList), listOf(featureType))
    }

    /*
     * The same under the names of the bubble text screen's edit session.
     */
    override fun onBitmapReady(croppedBitmap: Bitmap, name: ImageProcessor) = apply(croppedBitmap, name)

    override fun onReset() = release()

    override fun onSelectionChanged(
        resultLastSelections: LinkedHashSet<*>,
        filterConfigs: LinkedHashSet<DeepLinkResolver>
    ) {
        val used = LinkedHashSet<Int>()
        for (id in resultLastSelections) if (id is Int) used.add(id)
        fragment.applyHistoryState(listOf(used), listOf(LinkedHashSet<Int>()), listOf(FeatureType.BubbleText))
    }
}
