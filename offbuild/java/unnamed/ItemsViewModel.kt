package unnamed

class ItemsViewModel:BaseViewModel2(){
    val items = MutableValue<List<EditOptionModel>>()

    fun resetItems() {
        // Nothing is reset while the value is unset.
        val listValue = items.value ?: return
        listValue.forEach {
            it.optionStatus = 1
            it.showSubFragment = false
        }
        // Reassigns the mutated list so its changes are published.
        items.value = listValue
    }
}
