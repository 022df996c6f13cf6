package unnamed

import com.google.gson.reflect.TypeToken

// Class: MaskListTypeToken
class MaskListTypeToken : TypeToken<List<BackgroundEffectResponse>>()
