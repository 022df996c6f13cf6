/*
 * Captures the generic type List<LightfxResponse> so that Gson can deserialize such lists.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ModelListTypeToken : TypeToken<List<LightfxResponse>>()
