/*
 * Carries the full List<CutoutShapeResponse> type so Gson can parse JSON arrays into it.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class CutoutShapeListTypeToken : TypeToken<List<CutoutShapeResponse>>()
