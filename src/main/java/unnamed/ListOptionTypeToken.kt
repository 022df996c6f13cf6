package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Captures List<Sticker> for Gson, since generic types are otherwise erased.
 */
class ListOptionTypeToken : TypeToken<List<Sticker>>()
