/*
 * Creates one Gson instance per holder and keeps it in a read-only property.
 */
package unnamed

import com.google.gson.Gson

class GsonHolder5() {
    val gson = Gson()
}
