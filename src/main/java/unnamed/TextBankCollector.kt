package unnamed

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Puts the texts that undo or redo restore (the view model's frameMap, from the edit history) back
 * into the template editor's text view, for as long as the editor is started. The second value is
 * the continuation of the coroutine form it was made in; it is not used.
 */
class TextBankCollector(
    private val fragment: TemplateEditFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.frameMap.asFlow().collect { bank ->
            val textView = fragment.binding?.textView ?: return@collect
            textView.bank = textView.copyBank(bank ?: LinkedHashMap())
            textView.invalidate()
        }
    }
}
