package com.draranor.feature_effect.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import unnamed.BaseUseCase
import unnamed.EffectCategoryModel
import unnamed.MenuItemModel
import unnamed.ModelWrapper2
import unnamed.Result2
import unnamed.wrap

/**
 * Loads the light fx categories stored in the effect database and builds the flat item list; each
 * category starts at the index of its first item.
 */
class GetLightfxEffectsUseCase(
    private val repository: ModelWrapper2,
    dispatcher: CoroutineDispatcher
) : BaseUseCase(dispatcher) {

    suspend fun execute(): Result2<Pair<List<EffectCategoryModel>, List<MenuItemModel>>> {
        val categories = repository.model.source.getLightFx()
        val result = mutableListOf<EffectCategoryModel>()
        val items = mutableListOf<MenuItemModel>()
        var index = 0
        for (category in categories) {
            result.add(category.toItem(index))
            index += category.effects.size
            items.addAll(category.effectModels)
        }
        return wrap(Pair(result, items))
    }
}
