package unnamed

import kotlin.coroutines.cancellation.CancellationException

// loads the fit collection into the view model's live data
suspend fun FitToolsFragment.collectFitToolsLiveData(){
    // Loads only when G and U are both false and the fragment is added, since requireContext
    // throws when there is no context.
    if (!(isRemoving || isDetached || !isAdded)){

        viewModel.modelsLiveData.value = FitModelCollectionRepo.instance.getFitCollection(requireContext(), hasPrimary)
    }
}

/**
 * UiResultConsumer's name for loading the list of fragment.
 */
suspend fun collectImages(fragment: FitToolsFragment) = fragment.collectFitToolsLiveData()

/**
 * Runs block, handing a failure to onError instead of throwing it.
 */
suspend fun androidx.lifecycle.ViewModel.launchSafely(onError: (Exception) -> Unit, block: suspend () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e)
    }
}
