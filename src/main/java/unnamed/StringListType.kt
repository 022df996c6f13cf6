package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Captures List<String> for Gson, since generic types are otherwise erased.
 */
class StringListType : TypeToken<List<String>>()
