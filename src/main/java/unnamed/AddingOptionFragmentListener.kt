package unnamed

/**
 * A listener of the collage's adding-options panel (AddingOptionFragment): a photo goes into the
 * grid or onto the collage; the panel's show button tells each listener onShow, its close button
 * close.
 */
interface AddingOptionFragmentListener : LifecycleListener, OptionDialog {
    fun onAddToGrid()

    fun onPhotoOnCollage()
}
