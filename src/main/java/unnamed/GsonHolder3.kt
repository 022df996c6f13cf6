/*
 * Holds one default-configured Gson instance, exposed to Java as a plain field.
 */
package unnamed

import com.google.gson.Gson

class GsonHolder3 {
    @JvmField
    val gson: Gson = Gson()
}
