/*
 * Keeps the generic List<DripStyleResponse?> type for Gson to deserialize into.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class EffectListTypeToken : TypeToken<List<DripStyleResponse?>>()
