/*
 * Suspending wrapper that runs the overlay effects use case and returns its result.
 */
package unnamed

import com.draranor.feature_effect.domain.usecase.GetOverlayEffectsUseCase

class OverlayExecuteContinuation(val useCase: GetOverlayEffectsUseCase) {
    suspend fun execute(): Any? = useCase.execute()
}
