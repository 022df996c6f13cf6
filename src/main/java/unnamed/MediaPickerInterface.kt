package unnamed

/**
 * What the media picker's inner screens (browse, search) ask of the picker that hosts them.
 */
interface MediaPickerInterface {
    /** Opens the system's own file chooser; a chosen file joins the selection. */
    fun openChooser()

    /** Leaves the picker. */
    fun onBackPress()
}
