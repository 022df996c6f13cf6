package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows each new state of the edited photo (the view model's mainBitmap: a tool's result, an undo
 * or redo step) for as long as the editor's view is started, and hands it to the tools through the
 * shared view model's previewBitmap. A new photo also ends a compare that was showing the original.
 * The second value is the continuation of the coroutine form it was made in; it is not used.
 */
class EditImageFlowCollector(
    private val fragment: EditImageFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel().mainBitmap.asFlow().collect { bitmap: Bitmap? ->
            fragment.binding.compareButton.isSelected = false
            fragment.binding.stickerGestureView.setImageBitmap(bitmap)
            fragment.sharedViewModel.previewBitmap.value = bitmap
        }
    }
}
