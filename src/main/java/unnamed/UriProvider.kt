package unnamed

/**
 * Something that, once a file is written, makes a content URI for it and hands it on
 * (FileUriProvider, run by BitmapSaver2 after a save).
 */
interface UriProvider {
    fun prepareUri()
}
