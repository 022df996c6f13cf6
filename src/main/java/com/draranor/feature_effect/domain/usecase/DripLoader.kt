package com.draranor.feature_effect.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import unnamed.BaseUseCase
import unnamed.CategoryEffectsData
import unnamed.EffectCategoryModel
import unnamed.EffectConfigModel
import unnamed.ModelWrapper2
import unnamed.Result2
import unnamed.wrap

/**
 * Loads the drip sticker categories stored in the effect database and builds the flat sticker
 * list, led by the "no sticker" item; each category starts at the index of its first sticker.
 */
class DripLoader(
    private val repository: ModelWrapper2,
    dispatcher: CoroutineDispatcher
) : BaseUseCase(dispatcher) {

    suspend fun loadStickers(): Result2<CategoryEffectsData> {
        val categories = repository.model.source.getDripStickers()
        val result = mutableListOf<EffectCategoryModel>()
        val allEffects = mutableListOf<EffectConfigModel>()
        var effectIndex = 1
        allEffects.add(
            EffectConfigModel(-1, null, null, null, null, true, false, false, false, 4, true)
        )
        for (category in categories) {
            result.add(category.toCategoryModel(effectIndex))
            effectIndex += category.effects.size
            allEffects.addAll(category.getEffectModels())
        }
        return wrap(CategoryEffectsData(result, allEffects))
    }
}
