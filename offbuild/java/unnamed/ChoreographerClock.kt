package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Frame clock context element backed by the main-thread [Choreographer].
 */
object ChoreographerClock : ContextElement {
    override val key: CoroutineContext.Key<*>
        get() = ContextElement.Key

    // Fetched on the main dispatcher, blocking until it is available.
    val choreographer: Choreographer = runBlocking(Dispatchers.Main.immediate) {
        Choreographer.getInstance()
    }
}
