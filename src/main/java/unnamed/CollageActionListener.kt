package unnamed

/**
 * What the collage screen and its panels ask of the collage host: open the pickers, the purchase
 * screen and the background panel, and take picked images and saves.
 */
interface CollageActionListener {
    fun openMediaPicker()
    fun setItemChecked(color: Int)
    fun onGoProClicked()
    fun createToolOptionsFragment(): FitToolsFragment
    fun onImagePicked(imgPath: String, index: Int, name: String?, isSelected: Boolean)
    fun onSave(index: Int)
}
