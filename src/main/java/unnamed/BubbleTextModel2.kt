package unnamed

/**
 * One row of the FontPackage table: a font category with its icon and the font packages in it.
 * uuid is the table's generated key and is left out of equality.
 */
data class BubbleTextModel2(
    val fontPackages: List<FontPackageModel2>,
    val category: String?,
    val thumbnail: String?
) {
    @JvmField
    var uuid: Int = 0
}
