package unnamed

class ReleaseCallback(
    val job: FontModel?,
    val holder: StickerEditorViewModel
) : ArityFunction(1), Function1<Unit, Unit> {
    /**
     * The argument is ignored, and nothing happens when job is null.
     */
    override fun invoke(p1: Unit) {
        job?.let { holder.updateSelection(it) }
    }
}
