package unnamed

import com.google.gson.Gson

/**
 * Converter of the LightFx table: its gson turns the effects column to and from JSON text.
 */
class LightFxConverter {
    @JvmField
    val gson = Gson()
}
