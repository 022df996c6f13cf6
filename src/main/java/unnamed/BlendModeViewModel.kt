/*
 * A view model that holds the fixed list of fifteen named blend modes, each bound to a BlendMode2
 * constant. It also holds a selected index and a progress flag as LiveData. selectBlendMode marks
 * exactly the matching entries as active and republishes the same list so that observers redraw.
 * The extra properties do not hold separate state: they return the same LiveData objects under
 * other names.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BlendModeViewModel : ViewModel() {
    val blendModes: MutableLiveData<List<BlendingMode>>
    /**
     * Starts at -1, which is outside any position in the list.
     */
    val selectedIndex = MutableLiveData<Int>(-1)
    val showProgress = MutableLiveData<Boolean>(false)

    /** selectedIndex and showProgress under the names the layout's binding (BrushSettingsBinding) reads. */
    @JvmField val selectedValue: MutableLiveData<Int> = selectedIndex
    /**
     * These fields are the same objects as selectedIndex and showProgress, so setting either name
     * notifies observers of both.
     */
    @JvmField val listVisible: MutableLiveData<Boolean> = showProgress

    /** selectedIndex under the name the erase tools' click hubs use (the highlighted tool's id). */
    val selectedToolId: MutableLiveData<Int>
        get() = selectedIndex

    /**
     * The order of the entries added here is the order in which the modes appear in blendModes.
     */
    init {
        val blendModes1 = ArrayList<BlendingMode>()
        blendModes1.add(BlendingMode("NORMAL", BlendMode2.NORMAL))
        blendModes1.add(BlendingMode("MULTIPLY", BlendMode2.MULTIPLY))
        blendModes1.add(BlendingMode("SCREEN", BlendMode2.SCREEN))
        blendModes1.add(BlendingMode("LIGHTEN", BlendMode2.LIGHTEN))
        blendModes1.add(BlendingMode("DARKEN", BlendMode2.DARKEN))
        blendModes1.add(BlendingMode("OVERLAY", BlendMode2.OVERLAY))
        blendModes1.add(BlendingMode("ADD", BlendMode2.ADD))
        blendModes1.add(BlendingMode("DIFFERENCE", BlendMode2.DIFFERENCE))
        blendModes1.add(BlendingMode("HARD LIGHT", BlendMode2.HARD_LIGHT))
        blendModes1.add(BlendingMode("EXCLUSION", BlendMode2.EXCLUSION))
        blendModes1.add(BlendingMode("COLOR DODGE", BlendMode2.COLOR_DODGE))
        blendModes1.add(BlendingMode("DIVIDE", BlendMode2.DIVIDE))
        blendModes1.add(BlendingMode("LINEAR DODGE", BlendMode2.LINEAR_DODGE))
        blendModes1.add(BlendingMode("SOFT LIGHT", BlendMode2.SOFT_LIGHT))
        blendModes1.add(BlendingMode("HARD MIX", BlendMode2.HARD_MIX))
        blendModes = MutableLiveData<List<BlendingMode>>(blendModes1)
    }

    /**
     * Does nothing when blendModes holds no list. If no entry matches selectedMode, every entry
     * ends up inactive.
     */
    fun selectBlendMode(selectedMode: BlendMode2) {
        val value: List<BlendingMode>? = blendModes.value

        if (value == null) return
        value.forEach { it.active = it.mode == selectedMode }
        // The same list instance is assigned back here. setValue dispatches to observers even when
        // the reference is unchanged, which makes the changed active flags visible.
        blendModes.value = value

    }
}
