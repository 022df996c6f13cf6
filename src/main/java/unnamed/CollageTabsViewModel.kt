/*
 * Builds the fixed list of six collage editor tabs once, when the view model is created, and
 * publishes that list through tabItems for observers.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.welvaria.photoeditor.R

class CollageTabsViewModel: ViewModel() {
    val tabItems = MutableValue<ArrayList<ButtonInfoModel>>()
    init {

        val items = ArrayList<ButtonInfoModel>()

        // Each entry pairs a label, an icon drawable and the tool type it selects. The list order
        // is the order added, Layout first and Add last.
        items.add(ButtonInfoModel("Layout", R.drawable.ic_collage_layout, EditorToolType.LAYOUT))
        items.add(ButtonInfoModel("Border", R.drawable.ic_collage_borders, EditorToolType.BORDER))
        items.add(ButtonInfoModel("Sticker", R.drawable.ic_collage_sticker, EditorToolType.STICKER))
        items.add(ButtonInfoModel("Text", R.drawable.ic_collage_text, EditorToolType.TEXT))
        items.add(ButtonInfoModel("Background", R.drawable.ic_backgrounds, EditorToolType.BACKGROUND))
        items.add(ButtonInfoModel("Add", R.drawable.ic_collage_add, EditorToolType.ADD))

        tabItems.postValue(items)

    }
}
