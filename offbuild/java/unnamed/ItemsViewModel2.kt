package unnamed

class ItemsViewModel2: BaseViewModel2() {

    val items: MutableValue<MutableList<SelectableFile>> = MutableValue(mutableListOf())
    /**
     * items starts as an empty list either way; this swaps in another empty one.
     */
    init {
        items.value = mutableListOf()
    }

}
