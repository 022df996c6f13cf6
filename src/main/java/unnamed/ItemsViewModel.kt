/*
 * Holds the list of edit options; resetItems re-enables each option, hides its sub-fragment, and
 * writes the same list back.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class ItemsViewModel:ViewModel(){
    val items = MutableValue<List<EditOptionModel>>()

    fun resetItems() {
        // Does nothing before a list has been set.
        val listValue = items.value ?: return
        listValue.forEach {
            it.optionStatus = OptionStatus.ENABLED
            it.showSubFragment = false
        }
        items.value = listValue
    }
}
