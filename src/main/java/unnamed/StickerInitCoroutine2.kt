/*
 * Builds the sticker picker's page fragments once and caches them in the fragment's
 * impressionFragments list. An ImageFragment comes first, then one StickerPackFragment per pack,
 * each configured from the pack's fields and sharing the picker's callback. Later calls find the
 * list non-empty and return it unchanged.
 */
package unnamed

import androidx.fragment.app.Fragment

class StickerInitCoroutine2(private val fragment: StickerPickerFragment) {
    operator fun invoke(): ArrayList<Fragment> {
        val items = fragment.impressionFragments

        // Initialize list
        if (items.isEmpty()) {
            items.add(ImageFragment().apply { imageAdapter = fragment.pickerListener })
            fragment.stickerList.forEach { pack ->
                items.add(
                    StickerPackFragment().apply {
                        this.packId = pack.pkgName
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
