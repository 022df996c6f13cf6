/*
 * Loads the app's output photos on the IO dispatcher and exposes them with loading, empty and
 * selection state. The init block mirrors photos into filePaths and starts the first load with a
 * 500 ms pause. updatePhotoSelection toggles one photo's selected flag, and selectedUris parses
 * the file URIs of the selected photos.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutputListViewModel : LoadingViewModel<String>() {

    val isLoading = MutableLiveData(true)
    val isRefreshing = MutableValue(false)
    val isEmptyState = MutableValue(false)
    val photos = MutableValue<List<ImageFile>>(arrayListOf())
    /** The saved photos' file paths, following photos. */
    val filePaths = MediatorLiveData<List<String?>>()

    private val repository: Lazy<ImageCursorReader> = lazy {
        ImageCursorReader
    }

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
        filePaths.addSource(photos) { list -> filePaths.value = list.map { it.filePath } }
        loadPhotos(500L)
    }

    fun loadPhotos(delay: Long) {

        viewModelScope.launch {
            isLoading.postValue(true)
            isEmptyState.postValue(false)

            val reader = repository.value

            val photoList =
                withContext(Dispatchers.IO) { getOutputPhotos(reader) }

            // The pause comes after the read and before posting, so isLoading stays true for at
            // least delay ms longer than the read takes.
            if (delay > 0) {
                delay(delay)
            }

            photos.postValue(photoList)
            isLoading.postValue(false)
            isEmptyState.postValue(photoList.isEmpty())
        }
    }

    fun updatePhotoSelection(imageFile: ImageFile) {

        try {
            val currentList = photos.value ?: return

            val targetPhoto = currentList.firstOrNull { it.id == imageFile.id }
            targetPhoto?.let {
                // The new flag is the negation of the argument's flag, not of the stored photo's
                // flag. The same list is then reassigned so that observers fire even though only
                // one element changed.
                it.selected = !imageFile.selected
            }
            photos.value = currentList

        } catch (e: Exception) {
        }
    }
}
