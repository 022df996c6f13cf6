package unnamed

class ReleaseCallback(
    val job: FontModel?,
    val holder: StickerEditorViewModel
) : (Unit?) -> Unit {
    /**
     * The argument is ignored, and nothing happens when job is null.
     */
    override fun invoke(p1: Unit?) {
        job?.let { holder.updateSelection(it) }
    }
}

/** What the text screen runs once the font list is loaded: select its saved font. */
typealias FontStyleCallback = ReleaseCallback
