package unnamed

// loads the fit collection into the view model's live data
suspend fun FitToolsFragment.collectFitToolsLiveData(){
    // Loads only when G and U are both false and the fragment is added, since requireContext
    // throws when there is no context.
    if (!(G || U || !isAdded)){

        viewModel.modelsLiveData.value = FitModelCollectionRepo.instance.getFitCollection(requireContext(), hasPrimary)
    }
}
