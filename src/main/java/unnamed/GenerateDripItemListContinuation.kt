/*
 * Loads effects; on success it posts them to dripItems and preselects the first, otherwise it
 * changes nothing.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

suspend fun DripEffectViewModel.generateDripItemList() {
    val bgEffectList = effectListLoader.loadEffects()
    if (bgEffectList is Result2.Success) {
        dripItems.postValue(bgEffectList.value.effects)
        selectedStyleEffect = bgEffectList.value.effects[0]
    }
}
