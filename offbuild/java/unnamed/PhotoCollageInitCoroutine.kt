/*
 * Does nothing until the binding is ready; otherwise it observes collageState, then in a task
 * posted to the container hands the collage view the view model's bitmap and calls
 * loading.k(false).
 */
package unnamed

suspend fun PhotoCollageFragment.initAfterPick() {
    if (!isBindingReady()) {
        return
    }
    getViewModel().collageState.observe(viewLifecycleOwner, TaskObserver(11, this))
    val photoCollageBinding: PhotoCollageBinding = binding as PhotoCollageBinding
    photoCollageBinding.collageContainer.post {
        val bitmap1 =
            getViewModel().collageBitmap.value
        collageBinding.collageView.setCollageBitmap(bitmap1)
        getViewModel().loading.k(false)
    }
}
