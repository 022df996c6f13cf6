/*
 * Registers the wrapped lifecycle scope as an observer of its own lifecycle, unless that lifecycle
 * is already DESTROYED, in which case the passed-in scope is cancelled instead.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class LifecycleScopeRegistrar(private val scope: LifecycleCoroutineScopeImpl) {
    suspend fun register(scope: CoroutineScope) {
        if (this.scope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            this.scope.lifecycle.addObserver(this.scope)
        } else {
            scope.coroutineContext.cancel()
        }
    }
}
