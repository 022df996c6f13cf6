/*
 * Holds one nullable StateObserverHandle field, plus an empty Cell type.
 */
package unnamed

class StateHolder3 {

    class Cell<T>

    @JvmField
    var state: StateObserverHandle? = null
}
