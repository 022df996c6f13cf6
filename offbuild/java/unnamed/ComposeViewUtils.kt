package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AndroidComposeView
import kotlinx.coroutines.CoroutineScope

object ComposeViewUtils {
    /**
     * Runs once, the first time this object is accessed.
     */
    init {
        ViewEffectDefaults()
    }

    /**
     * Remembers, keyed on this view, a [ViewEffectJob] that runs [block] in the composition's coroutine context.
     */
    @Composable
    internal fun AndroidComposeView.rememberViewEffect(
        block: suspend CoroutineScope.() -> Unit
    ) {
        val effectContext = currentComposer.applyCoroutineContext
        // Keyed only on the view. The context and block captured on first composition are kept
        // until the view changes.
        remember(this) {
            ViewEffectJob(effectContext, block)
        }
    }
}
