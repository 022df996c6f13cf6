package unnamed

import com.google.gson.Gson

/**
 * Converter of the Overlay table: its gson turns the effects column to and from JSON text.
 */
class OverlayConverter {
    @JvmField
    val gson = Gson()
}
