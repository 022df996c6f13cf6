/*
 * Captures the full generic type List<DripStickerResponse> so Gson can deserialize into it.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class FilterListTypeToken : TypeToken<List<DripStickerResponse>>()
