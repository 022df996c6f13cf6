package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelLazy<VM : BaseViewModel2>(
    private val viewModelClass: TypedMarker<VM>,
    private val storeProducer: Producer<ViewModelStore>,
    private val factoryProducer: Producer<ViewModelProviderFactory.Factory>,
) {
    private val extrasProducer: Producer<CreationExtras> = DefaultInstanceFactory
    private var cachedViewModel: VM? = null

    /**
     * The first read produces the factory, store and extras and caches the view model; later reads
     * return the cache without calling any producer.
     */
    val value: VM
        get() = cachedViewModel ?: run {
            val factory = factoryProducer.produce()
            val store = storeProducer.produce()
            ViewModelProviderFactory(
                store,
                factory,
                extrasProducer.produce()
            ).get(
                (viewModelClass as ActivityClassProvider).getActivityClass()
            ).also { cachedViewModel = it }
        }

}
