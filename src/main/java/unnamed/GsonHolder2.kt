/*
 * Holds one Gson instance, created along with the holder.
 */
package unnamed

import com.google.gson.Gson

class GsonHolder2 {
    val gson = Gson()
}
