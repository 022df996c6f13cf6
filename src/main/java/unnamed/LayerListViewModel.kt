/*
 * Holds observable layers, grouped layer lists and a selected index, and selects a layer by id.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList

class LayerListViewModel : ViewModel() {

    val layers = MediatorLiveData<ArrayList<LayoutItemModel>>()
    var layerGroups = ArrayList<ArrayList<LayoutItemModel>>()
    val selectedIndex = MutableLiveData<Int>()

    /**
     * Matches index against id, not position, and clears every other layer. It then sets the same
     * list again so observers fire, which needs the main thread. A missing list means no change.
     */
    fun selectIndex(index: Int) {
        if (layers.value == null) return
        layers.value!!.let { layers ->
            for (layer in layers) {
                layer.isSelected = layer.id == index
            }
            this.layers.value = layers
        }
    }
}
