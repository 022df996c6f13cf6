package unnamed

/**
 * An asset picked on the home screen opens the tool of its feature type, as a tap on that tool
 * would.
 */
class PickerSelectionListener(private val fragment: HomeFragment) : (Any?) -> Any? {
    override fun invoke(selected: Any?): Any? {
        val asset = selected as AssetRemoteModel? ?: return Unit
        if (fragment.isAdded) {
            fragment.mediaPickerUseCase.handleRequest(asset.type)
        }
        return Unit
    }
}
