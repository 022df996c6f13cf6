package unnamed

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

/**
 * Keeps the undo and redo buttons enabled exactly while the edit history has a step to undo or to
 * redo (the view model's canUndo and canRedo), for as long as the editor's view is started. The
 * second value is the continuation of the coroutine form it was made in; it is not used.
 */
class EditImageStateCollector(
    private val fragment: EditImageFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel()
        combine(viewModel.canUndo.asFlow(), viewModel.canRedo.asFlow()) { canUndo, canRedo ->
            Pair(canUndo == true, canRedo == true)
        }.collect { (canUndo, canRedo) ->
            fragment.binding.undoButton.isEnabled = canUndo
            fragment.binding.redoButton.isEnabled = canRedo
        }
    }
}
