/*
 * Loads media for the current folder according to the view model's media type and sort orders,
 * then publishes the list through medias. Videos, images or all media go through the matching
 * repository; the data of a Success result becomes both mediaList and the posted value, and any
 * other result gives an empty list. isLoading is posted false at the end, including when no media
 * type is set and nothing is loaded.
 */
package unnamed

class LoadMediasContinuation(private val viewModel: MediaListViewModel) {

    suspend fun invokeSuspend() {
        if (viewModel.mediaType.value != null) {
            val type = viewModel.mediaType.value as MediaType?
            val kind: Int = when (type) {
                MediaType.VIDEO -> 1
                MediaType.IMAGE -> 2
                else -> 0
            }
            val descending = viewModel.sortOrder.value as SortOrder
            val sortByName = viewModel.secondarySortOrder.value as SortOrder2
            val resultFragment = when (kind) {
                1 -> {
                    val result = viewModel.videoLoader.let {
                        (it.repository as MediaRepository).loadVideos(MediaFolderQuery(null, viewModel.folder, descending, sortByName))
                    }
                    result
                }

                2 -> {
                    val result = viewModel.imageLoader.let {
                        (it.imageRepository as MediaRepository).loadImages(MediaFolderQuery(null, viewModel.folder, descending, sortByName))
                    }
                    result
                }

                else -> {
                    val result = viewModel.mediaLoader.let {
                        (it.repository as MediaRepository).loadMedia(MediaFolderQuery(null, viewModel.folder, descending, sortByName))
                    }
                    result
                }
            }

            // Both fields are set together, so mediaList and the posted list stay the same after a
            // load.
            if (resultFragment is QueryResult.Success<*>) {
                val data: List<Model?> = resultFragment.data as List<Model?>
                viewModel.mediaList = data
                viewModel.medias.postValue(data)
            } else {
                viewModel.mediaList = emptyList()
                viewModel.medias.postValue(emptyList<Model?>())
            }
        }
        viewModel.isLoading.postValue(false)
    }
}
