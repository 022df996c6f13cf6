/*
 * A view model holding a mutable map that lives with it.
 */
package unnamed

import androidx.lifecycle.ViewModel

class CacheViewModel : ViewModel() {
  val cache: MutableMap<Any, Any> = mutableMapOf()
}
