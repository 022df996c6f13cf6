package unnamed

class EffectsViewModel3 : BaseViewModel2() {

    init {
        MutableValue<Any>()
        MutableValue<Any>()
    }

    val loadingState = MutableValue(false)
    val isVip = MutableValue(false)
    val categories = MutableValue<List<StickerPackageModel>>()
    val filteredItems = MutableValue<List<StickerTabItem>>()

    var allItems: List<StickerTabItem>? = null
    private var selectedType = 1

    fun selectType(selectedType: Int) {
        // Uses the filtered list first, falls back to allItems, and does nothing when both are
        // null.
        val list = filteredItems.value ?: allItems ?: return
        for (item in list) {
            // Exactly the items whose modelId equals the type become active; every other item is
            // cleared.
            item.isActive = item.modelId == selectedType
        }
        this.selectedType = selectedType
        filteredItems.i(list)
    }
}
