/*
 * Holds UI state for a blend-mode list: a selection index, visibility, separator, enabled and
 * loading flags, and a fixed list of fifteen labelled blend modes. selectMode marks as active only
 * the entries whose mode matches, then republishes the same list so observers refresh.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ModeListViewModel : ViewModel() {

    /**
     * Starts at -1, which no list index matches.
     */
    val selectedIndex = MutableLiveData(-1)
    val visible = MutableLiveData(false)
    val showSeparator = MutableLiveData(false)
    val enabled = MutableLiveData(false)
    /** enabled under the undo button's name (DispatchClickListener 7): the erase history can undo. */
    val canUndo: MutableLiveData<Boolean>
        get() = enabled
    val loading = MutableValue(false)

    /**
     * Built once per view model; selectMode changes this list object in place rather than
     * replacing it.
     */
    val modes: MutableLiveData<List<EffectBlendingMode>> =
        MutableValue(
            ArrayList<EffectBlendingMode>().apply {
                add(EffectBlendingMode("NORMAL", BlendMode2.NORMAL))
                add(EffectBlendingMode("MULTIPLY", BlendMode2.MULTIPLY))
                add(EffectBlendingMode("SCREEN", BlendMode2.SCREEN))
                add(EffectBlendingMode("LIGHTEN", BlendMode2.LIGHTEN))
                add(EffectBlendingMode("DARKEN", BlendMode2.DARKEN))
                add(EffectBlendingMode("OVERLAY", BlendMode2.OVERLAY))
                add(EffectBlendingMode("ADD", BlendMode2.ADD))
                add(EffectBlendingMode("DIFFERENCE", BlendMode2.DIFFERENCE))
                add(EffectBlendingMode("HARD LIGHT", BlendMode2.HARD_LIGHT))
                add(EffectBlendingMode("EXCLUSION", BlendMode2.EXCLUSION))
                add(EffectBlendingMode("COLOR DODGE", BlendMode2.COLOR_DODGE))
                add(EffectBlendingMode("DIVIDE", BlendMode2.DIVIDE))
                add(EffectBlendingMode("LINEAR DODGE", BlendMode2.LINEAR_DODGE))
                add(EffectBlendingMode("SOFT LIGHT", BlendMode2.SOFT_LIGHT))
                add(EffectBlendingMode("HARD MIX", BlendMode2.HARD_MIX))
            }
        )

    /**
     * Sets active on every entry to whether its mode equals selectedMode, so a mode that is not in
     * the list leaves all entries inactive. Assigning the same instance back still makes LiveData
     * dispatch to observers even though only the contents changed. Does nothing while modes holds
     * null.
     */
    fun selectMode(selectedMode: BlendMode2) {
        modes.value?.let {
            it.forEach { blendingMode ->
                blendingMode.active = blendingMode.mode == selectedMode
            }
            modes.value = it
        }
    }
}
