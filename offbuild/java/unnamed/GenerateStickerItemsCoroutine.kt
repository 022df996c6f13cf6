package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

/** Coroutine body for generateStickerItemList. */
class GenerateStickerItemsCoroutine(val model: DripEffectViewModel) {
    suspend operator fun invoke() {
        val response = model.stickerEffectsUseCase.loadStickerEffects()
        // On failure nothing is set, so both values keep their previous contents. Categories are
        // set before items.
        if (response is Result2.Success) {
            val data = response.value as GetDripStickerEffectsResult
            model.stickerCategories.setValue(data.category)
            model.stickerItems.setValue(data.dripStickerList)
        }
    }
}
