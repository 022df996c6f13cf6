package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

suspend fun DripEffectViewModel.generateDripItemList() {
    val bgEffectList = dripRepository.loadEffects()
    // A failed load leaves the current styles untouched.
    if (bgEffectList is Result2.Success) {
        dripStyles.postValue(bgEffectList.value.dripStyleList)
        // The first style becomes the default; an empty list throws here.
        selectedDripStyle = bgEffectList.value.dripStyleList[0]
    }
}
