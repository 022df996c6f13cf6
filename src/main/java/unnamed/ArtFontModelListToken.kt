package unnamed

import com.google.gson.reflect.TypeToken
import com.draranor.feature_sticker.model.ArtFontModel

/**
 * Gson type token for an array of [ArtFontModel].
 */
class ArtFontModelListToken : TypeToken<Array<ArtFontModel>>()
