package unnamed

import com.google.gson.Gson

/**
 * Turns the pattern-list column (BubbleText.patterns) into JSON text and back; holds its own Gson
 * instance like the other list converters.
 */
class PatternListConverter {

    @JvmField
    val gson = Gson()
}
