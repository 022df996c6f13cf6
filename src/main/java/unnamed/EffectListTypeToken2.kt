/*
 * Gson type token that captures the generic List<DripBgResponse> type for deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class EffectListTypeToken2 : TypeToken<List<DripBgResponse>>()
