/*
 * Removes one callback from ObserverRegistry.observers while holding ObserverRegistry.lock.
 */
package unnamed

class StateObserverHandle(private val currentObserver: Function2<Set<Any>, FilterOption, Unit>) {

    fun removeObserver() {
        synchronized(ObserverRegistry.lock) {
            ObserverRegistry.observers.remove(currentObserver)
        }
    }
}
