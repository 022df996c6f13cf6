/*
 * Passes the editor container's current item to SharedHelpers.collectFlow. For each non-null
 * ArtTextRenderer value, the canvas selection is cleared and the canvas is redrawn.
 */
package unnamed

class InitLiveDataListenersCoroutine(val fragment: EditImageFragment) {

    suspend fun initLiveDataListeners() {
        val currentItem = fragment.getBinding().editorContainer.currentItem
        SharedHelpers.collectFlow(currentItem) { value: ArtTextRenderer? ->
            if (value != null) {
                fragment.getBinding().canvasView.selectedItem.value = null
                fragment.getBinding().canvasView.invalidate()
            }
        }
    }
}
