/*
 * Holds the sticker picker's state as observable values. fetchCategories reads the stored sticker
 * packs on the IO dispatcher and posts them. selectType marks which tab items are active for a
 * chosen model id and posts the list again.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.draranor.feature_sticker.room.helper.StickerDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EffectsViewModel3 : ViewModel() {

    init {
        MutableValue<Any>()
        MutableValue<Any>()
    }

    val loadingState = MutableValue(false)
    val isVip = MutableValue(false)
    val categories = MutableValue<List<StickerPackageModel>>()
    val filteredItems = MutableValue<List<StickerTabItem>>()
    val listChanged = MutableValue<Boolean>()

    var allItems: List<StickerTabItem>? = null
    private var selectedType = 1

    /**
     * Loads the sticker packs stored from the server list and posts them as categories (the
     * picker puts the built-in pack ahead of them). A failing read posts an empty list.
     */
    fun fetchCategories(context: Context) {
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            val packs = ArrayList<StickerPackageModel>()
            try {
                StickerDatabase.DatabaseProvider.getInstance(appContext).getStickerDao().getBorderStyles().forEach {
                    packs.add(
                        StickerPackageModel(
                            it.id, it.assets_zip, it.name, it.grid_span, it.num_of_sticker,
                            it.bg_color ?: "#000000", it.is_pro, it.thumbnail, it.version, it.stickers_v2
                        )
                    )
                }
            } catch (e: Exception) {
            }
            // Packs added before an exception are still posted, so a read that fails partway
            // yields a partial list.
            categories.postValue(packs)
        }
    }

    fun selectType(selectedType: Int) {
        // Uses filteredItems first and falls back to allItems, returning without any change if
        // both are null.
        val list = filteredItems.value ?: allItems ?: return
        for (item in list) {
            // Only items whose modelId equals the type become active, so selecting 2 deactivates
            // an item with modelId 1. The same list object is then posted, so observers receive
            // the changed items.
            item.isActive = item.modelId == selectedType
        }
        this.selectedType = selectedType
        filteredItems.postValue(list)
    }
}
