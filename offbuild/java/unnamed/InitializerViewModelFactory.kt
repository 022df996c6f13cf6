/*
 * Builds ViewModels from a list of per-class initializers. Creation works only through the
 * overload that takes CopyableExtras.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import java.lang.IllegalArgumentException
import java.lang.UnsupportedOperationException

public class InitializerViewModelFactory public constructor(vararg initializers: SerializerHolder<*>) : ViewModelProvider.Factory {
    private val initializers: Array<out SerializerHolder<*>> =
        initializers

    @Suppress("UNCHECKED_CAST", "DocumentExceptions")
    public override fun create(modelClass: Class<*>): ViewModel {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " + "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST", "DocumentExceptions")
    public override fun createWithExtras(modelClass: Class<*>, extras: CopyableExtras): ViewModel {
        var viewModel: ViewModel? = null
        // The loop does not stop at the first match, so when several initializers share a type,
        // the last one wins. If that one's result is not a ViewModel, the cast gives null and the
        // exception below is thrown.
        for (initializer: SerializerHolder<*> in initializers) {
            if (initializer.type == modelClass) {
                viewModel = initializer.converter(extras) as? ViewModel
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
    }
}
