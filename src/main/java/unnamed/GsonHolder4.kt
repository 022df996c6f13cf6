/*
 * Holds one Gson instance, exposed as a plain Java field.
 */
package unnamed

import com.google.gson.Gson

class GsonHolder4 {

    @JvmField
    val gson: Gson = Gson()
}
