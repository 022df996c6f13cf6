/*
 * Holds one default Gson instance, exposed as a Java field.
 */
package unnamed

import com.google.gson.Gson

class GsonProvider3 {
    @JvmField
    val gson: Gson = Gson()
}
