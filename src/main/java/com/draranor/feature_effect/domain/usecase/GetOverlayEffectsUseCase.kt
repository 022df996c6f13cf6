package com.draranor.feature_effect.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import unnamed.BaseUseCase
import unnamed.EffectCategoryModel
import unnamed.GetOverlayEffectsResult
import unnamed.MenuItemModel
import unnamed.ModelWrapper2
import unnamed.Result2
import unnamed.wrap

/**
 * Loads the overlay categories stored in the effect database and builds the flat overlay list;
 * each category starts at the index of its first overlay.
 */
class GetOverlayEffectsUseCase(
    private val repository: ModelWrapper2,
    dispatcher: CoroutineDispatcher
) : BaseUseCase(dispatcher) {

    suspend fun execute(): Result2<GetOverlayEffectsResult> {
        val response = repository.model.source.getOverlays()
        val categories = mutableListOf<EffectCategoryModel>()
        val effects = mutableListOf<MenuItemModel>()
        var index = 0
        response.forEach { category ->
            categories.add(category.toOverlayCategory(index))
            index += category.effects.size
            effects.addAll(category.toOverlayEffects())
        }
        return wrap(GetOverlayEffectsResult(categories, effects))
    }
}
