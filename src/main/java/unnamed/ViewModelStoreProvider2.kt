/*
 * Returns the view model store of what owner() yields, on each call.
 */
package unnamed

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val owner: OwnerFragmentProvider)
    : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner().viewModelStore
}
