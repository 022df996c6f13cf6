package unnamed

class ItemListViewModel : ToggleViewModel<String>() {
    /**
     * The item list starts empty rather than null and stays so until a new list is set.
     */
    val items = MutableResult<List<EditOptionModel>>(emptyList())
}
