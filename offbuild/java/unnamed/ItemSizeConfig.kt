/*
 * Renderer config built with 3, whose size is always 40.
 */
package unnamed

class ItemSizeConfig : TextImageRenderer.Config(3) {
    val size: Int = DEFAULT_ICON_SIZE

    companion object {
        private const val DEFAULT_ICON_SIZE = 40
    }
}
