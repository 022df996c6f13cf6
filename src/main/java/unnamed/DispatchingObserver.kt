package unnamed

import androidx.lifecycle.Observer

/**
 * FunctionObserver with the kind first, as CollageLayoutsInit registers it on the layout list
 * (SelectedIndexHandler): each value goes to the function.
 */
class DispatchingObserver<T>(val kind: Int, private val function: (T) -> Any?) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
