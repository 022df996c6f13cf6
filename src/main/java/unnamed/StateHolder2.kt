/*
 * ViewModel holding one mutable DeepLinkResolver, which stays null until a caller assigns it.
 */
package unnamed

import androidx.lifecycle.ViewModel

class StateHolder2 : ViewModel() {
    @JvmField
    var state: DeepLinkResolver? = null
}
