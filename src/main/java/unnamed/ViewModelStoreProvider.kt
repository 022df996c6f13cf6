/*
 * Turns an owner supplier into a ViewModelStore supplier; the supplied object must implement
 * ViewModelStoreOwner or the cast throws.
 */
package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProvider: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProvider() as ViewModelStoreOwner).viewModelStore
    }
}
