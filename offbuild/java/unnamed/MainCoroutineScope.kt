/*
 * A single shared provider whose context is always EmptyContext2.
 */
package unnamed

object MainCoroutineScope : CoroutineScopeProvider {
    override fun getCoroutineScope(): CoroutineContext {
        return EmptyContext2
    }
}
