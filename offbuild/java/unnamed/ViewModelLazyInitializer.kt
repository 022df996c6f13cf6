/*
 * Zero-argument producer returning getStateHandlesViewModel's result for its store owner.
 */
package unnamed

class ViewModelLazyInitializer(val viewModelStoreOwner: StoreOwner) :
  ArityFunction(0), Producer<Any?> {


  override fun produce(): Any {
    return StateHandleSupport.getStateHandlesViewModel(viewModelStoreOwner)
  }
}
