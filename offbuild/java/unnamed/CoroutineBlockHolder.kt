/*
 * Keeps a suspending block and, on construction, calls createScope with the given parent context.
 */
package unnamed

class CoroutineBlockHolder(
    parentCoroutineContext: CoroutineContext,
    val block: ScopedSuspender<CoroutineScopeProvider, Unit>,
) {
    init {
        createScope(parentCoroutineContext)
    }
}
