/*
 * Logs the selected media and then sends the fragment's media picker use case a request code
 * chosen from the asset's type.
 */
package unnamed

class HomeMediaCallback(private val homeFragment: HomeFragment) : (AssetRemoteModel?) -> Unit {
    override fun invoke(assetRemoteModel: AssetRemoteModel?) {
        val fragment = this.homeFragment
        // Without a selected media item nothing is logged or requested.
        if (fragment.homeViewModel.selectedMedia.value == null) {
            return
        }
        val selectedMedia = fragment.homeViewModel.selectedMedia.value
        if (selectedMedia != null) {
            AnalyticsEventLogger.addEvent(selectedMedia.id)
        }
        val useCase = fragment.mediaPickerUseCase
        val featureType = assetRemoteModel?.type ?: 0
        // Several types share a code: 15, 16 and 17 all send 10. A null asset gives 0, which sends
        // 1, as any unlisted type does.
        val requestType = when (featureType) {
            1 -> 16
            2 -> 14
            3, 18 -> 8
            4, 21, 23 -> 2
            5 -> 13
            6 -> 15
            8 -> 18
            9 -> 19
            10 -> 9
            11 -> 7
            12 -> 4
            13 -> 12
            14 -> 20
            15, 16, 17 -> 10
            19 -> 11
            22 -> 17
            else -> 1
        }
        useCase.handleRequest(requestType)
    }
}

/** The home screen's asset observer (HomeFragment) under the name it uses. */
typealias PickerSelectionListener = HomeMediaCallback
