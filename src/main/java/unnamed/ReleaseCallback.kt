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
