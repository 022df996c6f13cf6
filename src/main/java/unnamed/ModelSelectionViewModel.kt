/*
 * Holds the state of a model-selection and filter screen as observable values. updateSelection and
 * updateModelState change list items in place, then assign the same list back so observers fire.
 * postModelEvent sends an item and its index to an add or a remove stream.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class ModelSelectionViewModel : ViewModel() {

    var currentModel: FilterRecyclerModel? = null
    val isBusy = MutableLiveData(false)
    val isEnabled = MutableLiveData(false)
    val selectedModel = MutableValue<FilterRecyclerModel?>()
    val filterText = MutableValue("")
    val searchText = MutableValue("")
    val selectedIndex = MutableLiveData(-1)
    val models = MutableValue<ArrayList<FilterRecyclerModel>>()
    val filteredModels = MutableValue<ArrayList<FilterRecyclerModel>>()
    val optionItems = MutableValue<List<CategoryModel>>()
    val isLoading = MutableLiveData(false)
    /** Whether the filter tools' option panel is open (its close button clears it). */
    val isPanelVisible = MutableLiveData(false)
    /** Whether the screen shows the favourites. */
    val isFavorite = MutableLiveData(false)
    /** The favourite icon's drawable. */
    val num = MutableLiveData<Int>()

    init {
        MutableValue<Any?>()
    }

    val addEvents = MutableValue<Pair<FilterRecyclerModel, Int>>()
    val removeEvents = MutableValue<Pair<FilterRecyclerModel, Int>>()
    val lastModel = MutableValue<FilterRecyclerModel?>()




    /**
     * Only categories whose category_name equals the selected one become active; equal names all
     * do. A null list does nothing.
     */
    fun updateSelection(selectedModel: CategoryModel) {
        val items = optionItems.value ?: return
        for (categoryModel in items) {
            categoryModel.isActive = categoryModel.category_name == selectedModel.category_name
        }

        optionItems.value = items
    }

    /**
     * The model with a matching modelId gets both flags and loses its download icon. Others are
     * deactivated only when isKeepActiveToggle is true, leaving at most that one active. A null
     * list does nothing.
     */
    fun updateModelState(selectedModel: FilterRecyclerModel, isKeepActiveToggle: Boolean, isDownloading: Boolean) {
        models.value?.apply {
            for (i in this) {
                val modelO = i
                if (selectedModel.modelId == modelO.modelId) {
                    modelO.active = isKeepActiveToggle
                    modelO.downloading = isDownloading
                    modelO.showDownloadIcon = false
                } else {
                    if (isKeepActiveToggle) modelO.active = false
                }
            }
            models.value = this // Trigger LiveData
        }
    }

    fun postModelEvent(index: Int, item: FilterRecyclerModel, isRemove: Boolean) {
        // The pair holds the item first, then its index.
        if (isRemove) removeEvents.value = Pair(item, index)
        else addEvents.value = Pair(item, index)
    }


}
