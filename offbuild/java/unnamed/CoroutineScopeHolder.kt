/*
 * Pairs a coroutine context with Closeable, so closing the holder cancels every job in that
 * context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

internal class CoroutineScopeHolder(
	override val coroutineContext: CoroutineContext
) : CoroutineScope, Closeable {
	override fun close() {
		coroutineContext.cancel()
	}
}
