/*
 * Holds collage editor state, and flipImage is its only behaviour. It flips the current bitmap on
 * the IO dispatcher, publishes the result, and toggles isFlipping and isBusy around the work. The
 * ID sets, indexes and history are plain fields with no logic here.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoCollageViewModel : ViewModel() {

    var selectedIndex: Int = -1
    val rotation = MutableLiveData<Int>(0)

    /**
     * Each LinkedHashSet keeps insertion order and drops duplicate IDs.
     */
    val selectedIds = LinkedHashSet<Int>()
    val pendingIds = LinkedHashSet<Int>()
    val removedIds = LinkedHashSet<Int>()
    val addedIds = LinkedHashSet<Int>()
    val changedIds = LinkedHashSet<Int>()
    val lockedIds = LinkedHashSet<Int>()
    val visibleIds = LinkedHashSet<Int>()
    val hiddenIds = LinkedHashSet<Int>()
    val groupIds = LinkedHashSet<Int>()

    var lastIndex: Int = -1
    val history = ArrayList<RemoteStatModel>()

    val isFlipping = MutableLiveData<Boolean>(false)
    val bitmap = MutableLiveData<Bitmap>()
    val isBusy = MutableLiveData<Boolean>()
    var flipMode = -1

    /**
     * Flips the image horizontally or vertically.
     * @param mode 1 = horizontal flip, other = vertical flip
     */
    fun flipImage(mode: Int) {
        // No-op when no bitmap is set yet.
        val bmp = bitmap.value ?: return
        isFlipping.postValue(true)
        // isBusy goes false at the start and true at the end, the opposite of isFlipping.
        isBusy.postValue(false)
        flipMode = mode

        val flipTask = FlipImageTask(mode, bmp)
        // FlipImageTask never returns null, so the let body always runs.
        val onFlipped: (Bitmap?) -> Unit = { result ->
            result?.let {
                // A direct setValue is allowed because the callback runs on viewModelScope's main
                // dispatcher after withContext returns.
                bitmap.value = it
                isBusy.postValue(true)
                isFlipping.postValue(false)
            }
        }

        viewModelScope.launch {
            onFlipped(withContext(Dispatchers.IO) { flipTask() })
        }
    }
}
