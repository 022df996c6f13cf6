/*
 * Callback interface through which editor screens report user actions to their host: done and
 * cancel, undo, redo and reset, file, colour, template and tab choices, slider and range changes,
 * and saved bitmaps and masks.
 */
package unnamed

import android.graphics.Bitmap

interface EditorListener {
    fun onDone()
    fun onCancel()
    /**
     * CallbackDispatcher calls this for a chosen border with the full image path, the model's
     * remote id, its thumbnail or an empty string, and its pro flag.
     */
    fun onFileSelected(path: String, auth: Int, secret: String, nonce: Boolean)
    fun onColorSelected(light: Int)
    fun onPageChanged(threshold: Int)
    fun onRemoved(index: Int)

    fun onSizeChanged(lines: Int, depth: Int)
    fun setItemChecked(extras: Int, networks: Boolean)
    fun onFilterApplied(flags: FitSelection, checked: String)
    fun onRangeChanged(cornerX: Int, cornerY: Int)

    fun onUndo()

    fun onIndexChanged(interpolation: Int)
    fun onSliderChanged(tags: Int, value: Float)
    fun onRedo()

    fun onActionClicked(listener: BlurFitFragment.ImagePickListener)

    fun onPositionChanged(meta: Int)

    fun onBitmapSaved(bitmap: Bitmap, path: String, done: Int)
    fun onListsLoaded(actives: List<Int>, token: List<Float>, first: Int)
    fun onReset()
    fun onTemplateChosen(sortKey: Int, vals: String, newName: String, tabId: Int, entries: List<FitPackageItem>)
    fun onTabSelected(newIndex: Int)

    fun onMaskSaved(bitmap: Bitmap, path: String)

    /**
     * The background list's own-image entry (FitOptionClickListener type 1): pick an image for the
     * background.
     */
    fun onCustomSelected(id: Int)
}
