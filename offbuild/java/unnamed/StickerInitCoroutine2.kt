package unnamed

class StickerInitCoroutine2(private val fragment: StickerFragment) {
    operator fun invoke(): ArrayList<Any> {
        // This is the fragment's own list, so additions here persist on the fragment.
        val items = fragment.impressionFragments

        // Initialize list
        if (items.isEmpty()) {
            items.add(ImageFragment().apply { imageAdapter = fragment.pickerListener })
            fragment.stickerList.forEach { pack ->
                items.add(
                    StickerPackFragment().apply {
                        this.packId = pack.packageName
                        downloadPath = pack.assetLocation
                        pageIndex = pack.gridSpan
                        backgroundColor = pack.bgColor
                        title = pack.thumbnail.orEmpty()
                        checkLicense = pack.isPro
                        this.items = pack.stickers
                        listener = fragment.impressionCallback
                    }
                )
            }
        }
        return items
    }
}
