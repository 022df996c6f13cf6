package unnamed

import android.graphics.Bitmap

class PhotoCollageViewModel : pc4() {

    var selectedIndex: Int = -1
    val rotation = ul2<Int>(0)

    val selectedIds = LinkedHashSet<Any>()
    val pendingIds = LinkedHashSet<Any>()
    val removedIds = LinkedHashSet<Any>()
    val addedIds = LinkedHashSet<Any>()
    val changedIds = LinkedHashSet<Any>()
    val lockedIds = LinkedHashSet<Any>()
    val visibleIds = LinkedHashSet<Any>()
    val hiddenIds = LinkedHashSet<Any>()
    val groupIds = LinkedHashSet<Any>()

    var lastIndex: Int = -1
    val history = ArrayList<Any>()

    val isFlipping = ul2<Boolean>(false)
    val bitmap = ul2<Bitmap>()
    val isBusy = ul2<Boolean>()
    var flipMode = -1

    /**
     * Flips the image horizontally or vertically.
     * @param mode 1 = horizontal flip, other = vertical flip
     */
    fun flipImage(mode: Int) {
        // Without a current bitmap the call returns before any flag or flipMode changes.
        val bmp = bitmap.d() ?: return
        // isFlipping stays true and isBusy false until a flipped bitmap arrives.
        isFlipping.i(true)
        isBusy.i(false)
        flipMode = mode

        val flipTask = FlipImageTask(mode, bmp)
        // Only a non-null result swaps the bitmap and restores both flags; a null result leaves
        // them as set above.
        val onFlipped: (Bitmap?) -> Unit = { result ->
            result?.let {
                bitmap.k(it)
                isBusy.i(true)
                isFlipping.i(false)
            }
        }

        `as`.d(s50.e(), null, 0, MosaicSaveCoroutine(this, onFlipped, flipTask::invoke, null), 3)
    }
}
