/*
 * Builds a ViewModel on first read, using a store and factory from producers, and caches it for
 * later reads.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: TypedMarker<VM>,
    private val storeProducer: Producer<ViewModelStore>,
    private val factoryProducer: Producer<ViewModelProvider.Factory>,
) {
    private val extrasProducer: Producer<CreationExtras> = DefaultInstanceFactory
    private var cachedViewModel: VM? = null

    val value: VM
        get() = cachedViewModel ?: run {
            val factory = factoryProducer.produce()
            val store = storeProducer.produce()
            // The class comes from casting viewModelClass to ActivityClassProvider, which throws
            // if it is not one. The result is cached after get returns.
            ViewModelProvider(
                store,
                factory,
                extrasProducer.produce()
            ).get(
                (viewModelClass as ActivityClassProvider).getActivityClass()
            ).also { cachedViewModel = it }
        }

}
