/*
 * Wraps a suspend block in LaunchWhenStartedCoroutine, with this launcher as the receiver
 * provider, and hands it to launchCoroutine.
 */
package unnamed

import androidx.lifecycle.Lifecycle

abstract class  CoroutineLauncher : CoroutineScopeProvider {
    abstract val lifecycle: Lifecycle

    fun launch(block: suspend CoroutineScopeProvider.() -> Unit) {
        launchCoroutine(
            block = LaunchWhenStartedCoroutine(this, block, null)
        )
    }
}
