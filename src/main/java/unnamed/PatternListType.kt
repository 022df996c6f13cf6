package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Captures List<TextPattern> for Gson, since generic types are otherwise erased.
 */
class PatternListType : TypeToken<List<TextPattern>>()
