package unnamed

/**
 * A locked art font style, kept in TextFragment.pendingAction while the reward ad runs; when the
 * reward comes it applies the style with its matching font, as an unlocked style is applied at once.
 */
class ShadowAction(
    private val fragment: TextFragment,
    private val fontModel: FontModel?,
    private val model: ArtFontRecyclerModel
) : Runnable {
    override fun run() {
        TextFragment.applyFontModel(model.artFont, fontModel, fragment)
    }
}
