package unnamed

class BackPressHandler2(
    private val owner: ImagePreviewFragment
) : cs2(true) {
    /**
     * Every back press handled here closes the preview.
     */
    override fun a() {
        owner.closePreview()
    }
}
