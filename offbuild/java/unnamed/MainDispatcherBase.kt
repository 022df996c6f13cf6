/*
 * Gives main dispatchers readable names: the defaultSpec instance prints as Dispatchers.Main, its
 * immediate variant as Dispatchers.Main.immediate, and any other instance as its simple class name
 * plus identity hex.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

abstract class MainDispatcherBase : CoroutineDispatcher() {
    abstract val immediate: MainDispatcherBase

    override fun toString(): String {
        if (this === defaultSpec) {
            return "Dispatchers.Main"
        }

        val main = try {
            defaultSpec.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }

        return if (this === main) "Dispatchers.Main.immediate" else
            this::class.java.getSimpleName() + "@" + identityHex(this)
    }
}
