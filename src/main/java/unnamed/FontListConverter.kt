/*
 * Holds one Gson instance, exposed to Java as a plain field through JvmField.
 */
package unnamed

import com.google.gson.Gson

class FontListConverter {

    @JvmField
    val gson = Gson()

}
