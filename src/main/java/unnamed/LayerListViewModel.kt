package unnamed

import java.util.ArrayList

class LayerListViewModel : BaseViewModel2() {

    val layers = ObservableValue<ArrayList<LayoutItemModel>>()
    var layerGroups = ArrayList<ArrayList<LayoutItemModel>>()
    val selectedIndex = MutableValue<Int>()

    /**
     * Selects by itemId, not by list position. Reassigning the same list notifies observers. This
     * does nothing while the list is null.
     */
    fun selectIndex(index: Int) {
        if (layers.value == null) return
        layers.value!!.let { layers ->
            for (layer in layers) {
                layer.selected = layer.itemId == index
            }
            this.layers.value = layers
        }
    }
}
