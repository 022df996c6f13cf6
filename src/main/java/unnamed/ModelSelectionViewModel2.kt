package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class ModelSelectionViewModel2 : ViewModel() {

    var selectedModel: BorderStyleModel? = null
    val categories = MutableValue<List<ColorModel>>()
    val models = MutableValue<List<BorderStyleModel>>()
    val selectedIndex = MutableValue<Int>(-1)
    val isVisible = MutableValue<Boolean>(true)
    val isDownloaded = MutableValue<Boolean>()
    val selectedModelLiveData = MutableValue<BorderStyleModel>()

    /**
     * Publishes the selection only once its image exists under the files root. Does nothing when nothing
     * is selected.
     */
    fun publishSelectedIfDownloaded() {
        val item = selectedModel ?: return
        val path = "${RectUtil.filesPath}/${item.imgPath}"
        if (PathUtils.exists(path)) {
            selectedModelLiveData.postValue(item)
        }
    }

    /**
     * The matching model takes the given flags and loses its download icon. Only an active update
     * also deactivates every other item.
     */
    fun updateSelection(
        selectedModel: BorderStyleModel, active: Boolean, downloading: Boolean
    ) {
        val currentList = models.value ?: return
        currentList.forEach { item ->
            if (selectedModel.modelId == item.modelId) {
                item.isActive = active
                item.isDownloading = downloading
                item.showDownloadIcon = false
            } else if (active) {
                item.isActive = false
            }
        }
        // Items are mutated in place, and the same list instance is posted again.
        models.postValue(currentList)
    }

    /**
     * Downloaded items clear download state and are active only if they match selectedModel.
     * Missing items change only when shouldShowDownloadIcon is true.
     */
    fun updateModelStates(shouldShowDownloadIcon: Boolean) {
        val currentList = models.value ?: return
        currentList.forEach { item ->
            val path = "${RectUtil.filesPath}/${item.imgPath}"
            val isDownloaded = PathUtils.exists(path)

            if (isDownloaded) {
                item.isDownloading = false
                item.showDownloadIcon = false
                item.isActive = selectedModel?.modelId == item.modelId
            } else if (shouldShowDownloadIcon) {
                item.isDownloading = false
                item.showDownloadIcon = true
            }
        }
        models.postValue(currentList)
    }

    /**
     * The border panel's tab hub names: the chosen tab's view id, whether the colour tab is the
     * one shown, and the chosen frame.
     */
    val selectedViewId: MutableValue<Int>
        get() = selectedIndex
    val isDefaultSelected: MutableValue<Boolean>
        get() = isVisible
    val selectedStyle: MutableValue<BorderStyleModel>
        get() = selectedModelLiveData

    /**
     * The border list's name for the published selection; null clears it (no border).
     */
    val effectState: MutableValue<BorderStyleModel>
        get() = selectedModelLiveData

    /**
     * The border list's form of updateSelection: isReady marks the frame active.
     */
    fun updateModelState(item: BorderStyleModel, isReady: Boolean, isDownloading: Boolean) =
        updateSelection(item, isReady, isDownloading)

    /**
     * Fetches the frame image of item through the module host; see BorderDownloadCoroutine.
     */
    suspend fun downloadModel(item: BorderStyleModel) {
        BorderDownloadCoroutine(item, this).run()
    }

    /**
     * The list shows a running download only as the item's spinner (isDownloading), so the
     * percentage is not kept.
     */
    fun onDownloadProgress(progress: Int) {
    }
}

/** The fit border screen's name for this view model. */
typealias BorderViewModel = ModelSelectionViewModel2
