/*
 * Builds the saved-state bundle. It starts from any restoredState, then adds each cached
 * StateHandle's non-empty saved bundle under its key. Finally it resets restored to false. The
 * view model is resolved lazily on the first save.
 */
package unnamed

import android.os.Bundle

class ViewModelStateSaver(
  val savedStateRegistry: ImageCache,
  viewModelStoreOwner: StoreOwner
) : ImageCache.SavedStateProvider {
  val viewModelLazy = LazyValue(ViewModelLazyInitializer(viewModelStoreOwner))
  var restored = false
  var restoredState: Bundle? = null
  override fun saveState(): Bundle {
    val bundle = Bundle()
    restoredState?.let { bundle.putAll(it) }

    val cache = (viewModelLazy.getValue() as CacheViewModel).cache

    // These entries come after putAll, so they replace restoredState entries with the same key.
    for ((key, value) in cache) {
      val textState = (value as StateHandle).savedStateProvider.saveState()
      if (textState != Bundle.EMPTY) {
        bundle.putBundle(key, textState)
      }
    }
    restored = false
    return bundle
  }
}
