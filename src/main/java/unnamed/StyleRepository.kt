/*
 * Suspending storage contract for three cached lists: styles, cutout shapes and border packages.
 * Each has a read, a clear and an insert that takes an array.
 */
package unnamed

interface StyleRepository {
    suspend fun getStyles(): List<BubbleText>
    suspend fun getCutoutShapes(): List<BubbleTextModel2>
    suspend fun getBorderStyles(): List<StickerPackage>
    suspend fun clearStyles()
    suspend fun insertStyles(styles: Array<BubbleText>)
    suspend fun clearCutoutShapes()
    suspend fun insertCutoutShapes(shapes: Array<BubbleTextModel2>)
    suspend fun clearBorderStyles()
    suspend fun insertBorderStyles(packages: Array<StickerPackage>)
}
