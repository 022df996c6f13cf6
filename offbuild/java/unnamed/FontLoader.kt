/*
 * Any call to fetchTypeface always fails by throwing NullPointerException, loading nothing.
 */
package unnamed

class FontLoader : BaseFontLoader() {
    suspend fun fetchTypeface() {
        throw NullPointerException()
    }
}
