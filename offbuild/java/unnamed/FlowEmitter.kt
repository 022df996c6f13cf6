/*
 * Declares a suspending sink for values; contravariant in T, so broader emitters fit.
 */
package unnamed

interface FlowInternalDepsEmitter<in T> {
    suspend fun emit(value: T)
}
