package unnamed

import android.content.Context

/**
 * Gives the sticker screens what they read from the app: the files directory that sticker packs
 * are unpacked under.
 */
class DependencyProvider(private val context: Context?) {
    fun provide(): String? = context?.filesDir?.canonicalPath
}
