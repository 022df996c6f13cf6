/*
 * Holds one Gson instance per converter, exposed as a plain Java field.
 */
package unnamed

import com.google.gson.Gson

class StickerListConverter {

    @JvmField
    val gson = Gson()
}
