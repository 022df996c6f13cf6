package unnamed

import androidx.lifecycle.MutableLiveData
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutputListViewModel : LoadingViewModel<String>() {

    val isLoading = MutableLiveData(true)
    val isRefreshing = MutableLiveData(false)
    val isEmptyState = MutableLiveData(false)
    val photos = MutableLiveData<List<ImageFile>>(arrayListOf())
    private val filePaths = bh2()

    private val repository: Lazy<ImageCursorReader> = lazy {
        ImageCursorReader()
    }

    /**
     * Rebuilt on every read from the photos currently flagged as selected.
     */
    val selectedUris: ArrayList<Uri>
        get() {
            val list = arrayListOf<Uri>()
            photos.value?.forEach {
                if (it.selected) {
                    val uri = Uri.parse(it.fileUri)
                    list.add(uri)
                }
            }

            return list
        }

    init {
        val mapper = PhotoListMapper(3)
        filePaths.l(photos, t44(filePaths, mapper))
        // The first load publishes its result 500 ms after the query finishes.
        loadPhotos(500L)
    }

    fun loadPhotos(delay: Long) {

        viewModelScope.launch {
            isLoading.i(true)
            isEmptyState.i(false)

            val reader = repository.value

            val photoList =
                withContext(wh0.b, OutputPhotosQuery(reader, null))

            // The delay runs after the query, so it holds back publishing the result, not the
            // read.
            if (delay > 0) {
                delay(delay)
            }

            // The list is published before loading is cleared. The empty state comes from the
            // query result.
            photos.i(photoList)
            isLoading.i(false)
            isEmptyState.i(photoList.isEmpty())
        }
    }

    fun updatePhotoSelection(imageFile: ImageFile) {

        // Any exception is swallowed and leaves the list as it was.
        try {
            val currentList = photos.value ?: return

            val targetPhoto = currentList.firstOrNull { it.id == imageFile.id }
            targetPhoto?.let {
                // Sets the match to the inverse of the passed file's flag, not of its own. When
                // both are the same object, this toggles it.
                it.selected = !imageFile.selected
            }
            // The same list instance is published again so observers see the changed flag.
            photos.k(currentList)

        } catch (e: Exception) {
        }
    }
}
