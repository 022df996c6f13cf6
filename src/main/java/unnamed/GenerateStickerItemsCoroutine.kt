/*
 * Loads sticker data through the view model's drip loader and, only on success, publishes its
 * categories and then its effects; any other result leaves both unchanged.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

/** Coroutine body for generateStickerItemList. */
class GenerateStickerItemsCoroutine(val model: DripEffectViewModel) {
    suspend operator fun invoke() {
        val response = model.dripLoader.loadStickers()
        if (response is Result2.Success) {
            val data = response.value
            model.stickerCategories.setValue(data.categories)
            model.stickerItems.setValue(data.effects)
        }
    }
}
