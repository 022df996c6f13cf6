/*
 * Coroutine context element that receives a result and labels a context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ResultBridge<S> : CoroutineContext.Element {
  fun onResult(v: Any?)

  fun label(context: CoroutineContext): String
}
