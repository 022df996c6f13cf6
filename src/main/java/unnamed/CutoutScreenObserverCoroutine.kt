package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class CutoutScreenObserverCoroutine(
    val fragment: CutoutScreenFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection is tied to the view's lifecycle: it runs while the view is started.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, CutoutShapeFlowCollector(fragment))
    }
}
