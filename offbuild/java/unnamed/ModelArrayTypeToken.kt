/*
 * Carries the full Array<ItemModel?> type to Gson at runtime, which erased generics alone cannot
 * supply.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ModelArrayTypeToken : TypeToken<Array<ItemModel?>?>()
