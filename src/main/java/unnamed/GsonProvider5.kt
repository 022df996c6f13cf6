/*
 * Holds one Gson instance created with default settings.
 */
package unnamed

import com.google.gson.Gson

class GsonProvider5 {
    @JvmField
    val gson = Gson()
}
