/*
 * Fetches blend categories from the repository's data source API. It flattens them into one
 * category list, each tagged with a start offset, and one combined model list. Both are wrapped in
 * a success response.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class GetBlendModelsUseCase (val repository: ModelWrapper2, dispatcher: CoroutineDispatcher) : BaseUseCase(dispatcher) {

  suspend operator fun invoke(): Any? {
    // The cast throws ClassCastException when the api is not a BlendModelApi.
    val result = (repository.dataSource.api as BlendModelApi).getCategories()
    val categories = arrayListOf<BlendCategoryModel>()
    val models = arrayListOf<BlendModel>()
    // Each category gets the index of its first model in the combined list.
    var startIndex = 0
    result.forEach { response ->
      categories.add(response.toItem(startIndex))
      // Example: model counts 2 and 4 give start offsets 0 and 2.
      startIndex += response.models.size
      models.addAll(response.toEffectModels())
    }
    return ResponseFactory.success(BlendModelsData(categories, models))
  }
}
