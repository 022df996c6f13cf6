/*
 * A zero-arity producer that returns whatever i0 gives on the held store, each time it runs.
 */
package unnamed

class FragmentStoreProvider(val store: androidx.fragment.app.m) : ArityFunction(0), Producer<Any?> {

    override fun produce(): Any? {
        return store.i0()
    }
}
