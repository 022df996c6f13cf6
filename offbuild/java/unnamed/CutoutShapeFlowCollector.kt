package unnamed

import kotlinx.coroutines.flow.collectLatest

class CutoutShapeFlowCollector(
    val fragment: CutoutScreenFragment,
) : suspend (r50) -> Unit {
    override suspend fun invoke(scope: r50) {
        // collectLatest cancels an unfinished handler when a newer bitmap arrives.
        fragment.viewModel.shapeBitmapFlow.collectLatest(CutoutShapeBitmapCollector(fragment))
    }
}
