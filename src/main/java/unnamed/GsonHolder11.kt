/*
 * Holds one Gson instance, created once per holder.
 */
package unnamed

import com.google.gson.Gson

class GsonHolder11 {
    val gson = Gson()
}
