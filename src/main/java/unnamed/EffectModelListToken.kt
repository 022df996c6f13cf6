/*
 * Captures the generic type List<FilterModel> so Gson can deserialize that list.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class EffectModelListToken : TypeToken<List<FilterModel>>() {}
