/*
 * Gson-mapped text bubble style: pattern type, padding, minimum line count, alignment, an asset
 * zip, thumbnail, pro flag, version, its text patterns and a modification time. Each field is
 * exposed read-only through a getter. position is the only mutable state, and it sits outside
 * equals, hashCode and toString, so two bubbles that differ only in position are equal and hash
 * alike.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class BubbleText(
    @SerializedName("id")
    private val id: Int,

    @SerializedName("pattern_type")
    private val patternType: Int,

    @SerializedName("padding")
    private val padding: Float,

    @SerializedName("min_line")
    private val minLine: Int,

    @SerializedName("alignment")
    private val alignment: Int,

    @SerializedName("assets_zip")
    private val assetsZip: String?,

    @SerializedName("thumbnail")
    private val thumbnail: String?,

    @SerializedName("is_pro")
    private val isPro: Boolean,

    @SerializedName("version")
    private val version: Int,

    @SerializedName("patterns")
    private val patterns: List<TextPattern?>,

    @SerializedName("modified_date_timestamp")
    private val modifiedDate: Long?
) {
    /**
     * Mutable slot with default 0 that no member here reads; callers set and read it themselves.
     */
    var position: Int = 0

    fun getAlignment(): Int {
        return alignment
    }

    fun getAssetsZip(): String? {
        return assetsZip
    }

    fun getId(): Int {
        return id
    }

    fun getMinLine(): Int {
        return minLine
    }

    fun getModifiedDate(): Long? {
        return modifiedDate
    }

    fun getPadding(): Float {
        return padding
    }

    fun getPatternType(): Int {
        return patternType
    }

    fun getPatterns(): List<TextPattern?> {
        return patterns
    }

    fun getThumbnail(): String? {
        return thumbnail
    }

    fun getVersion(): Int {
        return version
    }

    fun isPro(): Boolean {
        return isPro
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BubbleText) return false

        if (id != other.id) return false
        if (patternType != other.patternType) return false
        // Float compareTo, so NaN paddings compare equal and 0.0 differs from -0.0.
        if (padding.compareTo(other.padding) != 0) return false
        if (minLine != other.minLine) return false
        if (alignment != other.alignment) return false
        if (assetsZip != other.assetsZip) return false
        if (thumbnail != other.thumbnail) return false
        if (isPro != other.isPro) return false
        if (version != other.version) return false
        // List equality, so patterns match element by element in order, null entries included.
        if (patterns != other.patterns) return false
        if (modifiedDate != other.modifiedDate) return false

        return true
    }

    /**
     * Combines every field equals checks with multiplier 31, so equal bubbles always hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + patternType
        result = 31 * result + padding.hashCode()
        result = 31 * result + minLine
        result = 31 * result + (alignment ?: 0)
        // A null zip or thumbnail hashes as the Int 0, whose hash is 0, which is the same as the
        // usual null treatment.
        result = 31 * result + (assetsZip ?: 0).hashCode()
        result = 31 * result + (thumbnail ?: 0).hashCode()
        result = 31 * result + if (isPro) 1 else 0
        result = 31 * result + (version ?: 0)
        result = 31 * result + (patterns?.hashCode() ?: 0)
        result = 31 * result + (modifiedDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BubbleText(id=$id, pattern_type=$patternType, padding=$padding, min_line=$minLine, alignment=$alignment, assets_zip=$assetsZip, thumbnail=$thumbnail, is_pro=$isPro, version=$version, patterns=$patterns, modified_date=$modifiedDate)"
    }


}
