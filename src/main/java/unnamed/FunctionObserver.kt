package unnamed

import androidx.lifecycle.Observer

/**
 * An observer that hands each value to a function (the collage panels' list and tier callbacks).
 * kind names the call site, as in the other observer hubs; every kind forwards the value.
 */
class FunctionObserver<T>(private val function: (T) -> Any?, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}

/** The name LayoutToolsFragment observes the premium tier with (CollageLayoutsInit). */
typealias LambdaObserver<T> = FunctionObserver<T>
