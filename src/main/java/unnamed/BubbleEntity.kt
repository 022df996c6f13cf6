package unnamed

/**
 * A stored bubble style (a BubbleText row) as the bubble list builder reads it: the row's values
 * as properties, and its line patterns as font name and text size.
 */
class BubbleEntity(private val row: BubbleText) {
    val id: Int get() = row.getId()
    val patternType: Int get() = row.getPatternType()
    val padding: Float get() = row.getPadding()
    val minLine: Int get() = row.getMinLine()
    val assetsZip: String? get() = row.getAssetsZip()
    val thumbnail: String? get() = row.getThumbnail()
    val isPro: Boolean get() = row.isPro()
    val patterns: List<TextPattern> get() = row.getPatterns().filterNotNull()
}

/** The bubble styles of the sticker database, in the order stored. */
suspend fun StyleRepository.getBubbles(): List<BubbleEntity> = getStyles().map { BubbleEntity(it) }

/** A line pattern of a bubble style: the font file (inside the pack) and the text size. */
typealias BubblePattern = PatternModel
