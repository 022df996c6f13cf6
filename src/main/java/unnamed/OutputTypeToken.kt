package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Type token for reading a list of [OverlayResponse] objects with Gson.
 */
class OutputTypeToken : TypeToken<List<OverlayResponse>>()
