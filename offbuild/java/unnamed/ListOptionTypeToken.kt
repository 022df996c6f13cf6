package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Captures List<StickerModel2> for Gson, since generic types are otherwise erased.
 */
class ListOptionTypeToken : TypeToken<List<StickerModel2>>()
