package unnamed

import android.graphics.Bitmap
import java.util.LinkedHashSet

/**
 * Takes the results of the tool screens the template editor opens with the same listener (adjust,
 * bubble text): the tool's bitmap becomes the template's photo and its step goes on the undo
 * stack; closing the tool without a result ends the busy state; the items tried and kept (the
 * bubble styles used) are reported like the editor's other tracked items.
 */
class TemplateProcessListener(private val fragment: TemplateEditFragment) : ProcessListener, BitmapCallback2 {
    override fun release() {
        fragment.viewModel.setBusy(false)
    }

    override fun apply(bmp: Bitmap, processor: ImageProcessor) {
        val viewModel = fragment.viewModel
        viewModel.changeMainBitmap(bmp, true)
        viewModel.setBusy(false)
        // A new edit makes the redo history invalid.
        viewModel.undoStack.push(processor)
        viewModel.redoStack.clear()
    }

    override fun update(oldList: LinkedHashSet<Int>, newList: LinkedHashSet<Int>) {
        fragment.saveTrackedItems(oldList, newList, FeatureType.Filter)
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
        fragment.saveTrackedItems(used, LinkedHashSet(), FeatureType.BubbleText)
    }
}
