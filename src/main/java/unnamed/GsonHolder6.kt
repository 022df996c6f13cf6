/*
 * Each instance creates its own Gson and exposes it as a Java field.
 */
package unnamed

import com.google.gson.Gson

// Class: GsonHolder6
class GsonHolder6 {
    @JvmField
    val gson = Gson()
}
