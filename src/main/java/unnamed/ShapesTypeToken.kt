/*
 * Subclassing TypeToken keeps List<BlendResponse> available at runtime for Gson.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class ShapesTypeToken: TypeToken<List<BlendResponse>>()
