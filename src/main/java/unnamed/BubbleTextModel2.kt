package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One row of the FontPackage table: a font category with its icon and the font packages in it.
 * uuid is the table's generated key and is left out of equality.
 */
data class BubbleTextModel2(
    @SerializedName("font_packages")
    val fontPackages: List<FontPackageModel2>,
    val category: String?,
    val thumbnail: String?
) {
    @JvmField
    var uuid: Int = 0

    /*
     * The names the font list uses: the packages, the category (the folder the fonts go to) and
     * the icon.
     */
    val packages: List<FontPackageModel2>
        get() = fontPackages
    val assetLocation: String?
        get() = category
    val title: String?
        get() = thumbnail
}
