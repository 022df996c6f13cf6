/*
 * Collects the view model's shape-bitmap flow with collectLatest and hands each value to the
 * cutout view's collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CutoutShapeFlowCollector(
    val fragment: CutoutScreenFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.shapeBitmapFlow.collectLatest(CutoutShapeBitmapCollector(fragment))
    }
}
