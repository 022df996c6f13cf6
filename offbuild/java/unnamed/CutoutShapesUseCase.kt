/*
 * Turns the model's loaded layouts into one wrapped result: a category per layout, plus all
 * layouts' effect models joined in order.
 */
package unnamed

class CutoutShapesUseCase(
    val repository: ModelWrapper2,
    completion: ExecutionContext?
): BaseUseCase(completion) {
    suspend fun loadCutoutShapes(): Result2<OverlayEffectsResult> {
        val response = repository.model.callbacks.loadLayouts()

        val categories = mutableListOf<OverlayCategory>()
        val jobs = mutableListOf<OverlayEffect>()
        var allEffects = 0
        response.forEach { layout ->
            categories.add(layout.toOverlayCategory(allEffects))
            allEffects += layout.getEffects().size

            jobs.addAll(layout.getEffectModels())
        }

        val data = OverlayEffectsResult(
            categories = categories,
            effects = jobs
        )

        return wrap(data)
    }
}
