package unnamed

import androidx.lifecycle.asFlow
import com.draranor.feature_sticker.view.StickerView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Puts the stickers that undo or redo restore (the view model's layerMap, from the edit history)
 * back into the template editor's sticker view, for as long as the editor is started. The second
 * value is the continuation of the coroutine form it was made in; it is not used.
 */
class StickerBankCollector(
    private val fragment: TemplateEditFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.layerMap.asFlow().collect { stickers ->
            val stickerView = fragment.binding?.stickerView ?: return@collect
            stickerView.getBank().clear()
            stickerView.getBank().putAll(StickerView.copyStickers(stickers ?: LinkedHashMap()))
            stickerView.invalidate()
        }
    }
}
