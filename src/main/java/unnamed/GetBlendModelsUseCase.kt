/*
 * Fetches categories from the network effects repository and logs them. It flattens them into
 * category models tagged with start offsets plus one combined effect list, then returns both
 * through ResultProcessor.wrap.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import android.util.Log

class GetBlendModelsUseCase(
    val repository: NetworkEffectsRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase(dispatcher) {
    suspend fun execute(): Result<GetBlendModelsResult> {
        // This call sits outside any wrapping, so an exception it throws leaves execute instead of
        // becoming an Error.
        val blendModels = repository.fetchCategories()
        // Writes the whole fetched list at debug level on every call.
        Log.d("DOUBLE_EXPO_ISSUE", "execute: $blendModels")
        val categoryModels = arrayListOf<BlendCategoryModel>()
        val effectModels = arrayListOf<EffectModel>()
        // startIndex counts the effects before each category. Example: sizes 3 and 5 give start indexes 0
        // and 3.
        var startIndex = 0

        blendModels.forEach {
            categoryModels.add(it.createCategoryModel(startIndex))
            startIndex += it.effects.size
            effectModels.addAll(it.toEffectModels())
        }
        return ResultProcessor.wrap(GetBlendModelsResult(
            categoryModels, effectModels
        ))
    }
}
