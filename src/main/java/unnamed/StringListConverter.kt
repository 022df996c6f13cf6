package unnamed

import com.google.gson.Gson

/**
 * Turns the string-list columns (StickerPackage.stickers) into JSON text and back; holds its own
 * Gson instance like the other list converters.
 */
class StringListConverter {

    @JvmField
    val gson = Gson()
}
