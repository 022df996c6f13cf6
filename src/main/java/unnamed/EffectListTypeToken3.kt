/*
 * Captures the generic list type so Gson can deserialize FontPackageModel2 lists.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class EffectListTypeToken3 : TypeToken<List<out FontPackageModel2?>?>()
