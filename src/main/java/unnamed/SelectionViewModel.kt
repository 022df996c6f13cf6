/*
 * Holds the state for a colour selection screen: the original and result bitmaps, the visibility,
 * enabled, loading and error flags, and a palette seeded from
 * ColorPaletteBuilder.createDefaultPalette. selectItem marks palette entries active by id.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.graphics.Bitmap

class SelectionViewModel: ViewModel() {
    val originalBitmap = MutableValue<Bitmap>()
    val resultBitmap = MutableLiveData<Bitmap>()

    val isVisible = MutableLiveData(false)
    val isEnabled = MutableValue(false)

    init {
        // Created but never kept
        MutableValue<Any>()
    }

    val items = MutableValue<List<ColorModel>>(ColorPaletteBuilder.createDefaultPalette())
    val isLoading = MutableValue(false)
    val isError = MutableLiveData(false)

    fun selectItem(selectedItem: ColorModel) {
        // If items holds no list, nothing changes.
        val currentList = items.value ?: return
        // Items are matched by modelId, so every entry that shares the selected id becomes active
        // and all others become inactive.
        currentList.forEach { item ->
            // select만 변경되도록만
            item.active = (item.modelId == selectedItem.modelId)
        }
        // Writes the in-place-modified list back through items.
        items.value = currentList
    }

}
