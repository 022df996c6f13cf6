/*
 * Describes one saved layer as a Serializable object: its geometry plus its text, colour,
 * gradient, shadow and curve styling, with Gson reading and writing each field under its explicit
 * SerializedName key. Nothing inside the class assigns a field after construction and every setter
 * is private, so non-default values come from a reflective reader such as Gson or Java
 * deserialization. equals and hashCode cover every field with matching float rules, so items
 * loaded from identical JSON compare equal and hash alike. toString prints every field under its
 * JSON key.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LayerItem : Serializable {
    /**
     * This is lateinit with no default, so if the JSON lacks layerType, reading it throws. equals
     * (for distinct objects), hashCode and toString all read it.
     */
    @SerializedName("layerType")
    lateinit var layerType: ContentType
        private set

    @SerializedName("fileName")
    var fileName: String? = null
        private set

    /**
     * Non-null floats keep 0.0f when their key is absent, because the class has a no-arg
     * constructor that Gson can use. The nullable ones below stay null, which keeps an absent
     * value apart from a stored zero.
     */
    @SerializedName("width")
    var width: Float = 0.0f
        private set

    @SerializedName("height")
    var height: Float = 0.0f
        private set

    @SerializedName("posX")
    var posX: Float = 0.0f
        private set

    @SerializedName("posY")
    var posY: Float = 0.0f
        private set

    @SerializedName("rotationAngle")
    var rotationAngle: Float = 0.0f
        private set

    /**
     * Gson matches on the annotation, not the property name, so renaming flipped, snapMode or
     * selected leaves their JSON keys unchanged.
     */
    @SerializedName("isFlipped")
    private var flipped: Boolean = false

    @SerializedName("text")
    var text: String? = null
        private set

    @SerializedName("typeFace")
    var typeFace: String? = null
        private set

    @SerializedName("textCase")
    private var textCase: Int? = null

    @SerializedName("textStyle")
    private var textStyle: Int? = null

    @SerializedName("textAlignment")
    private var textAlignment: Int? = null

    @SerializedName("textSize")
    var textSize: Float? = null
        private set

    @SerializedName("textHeightRatio")
    private var textHeightRatio: Float? = null

    @SerializedName("lineSpacing")
    var lineSpacing: Float? = null
        private set

    @SerializedName("characterSpacing")
    var characterSpacing: Float? = null
        private set

    @SerializedName("isSnapMode")
    private var snapMode: Boolean = false

    @SerializedName("textColor")
    var textColor: String? = null
        private set

    @SerializedName("labelColor")
    var labelColor: String? = null
        private set

    @SerializedName("borderColor")
    private var borderColor: String? = null

    @SerializedName("textGradient")
    private var textGradient: String? = null

    @SerializedName("labelGradient")
    private var labelGradient: String? = null

    @SerializedName("borderGradient")
    private var borderGradient: String? = null

    @SerializedName("artFont")
    private var artFont: String? = null

    @SerializedName("textOpacity")
    private var textOpacity: Float = 0.0f

    @SerializedName("labelOpacity")
    private var labelOpacity: Float = 0.0f

    @SerializedName("borderWidth")
    private var borderWidth: Float = 0.0f

    @SerializedName("shadowSize")
    private var shadowSize: Float? = null

    @SerializedName("shadowDegree")
    private var shadowDegree: Float? = null

    @SerializedName("radius")
    private var radius: Float? = null

    @SerializedName("curveProgress")
    private var curveProgress: Int? = null

    @SerializedName("curveDirection")
    private var curveDirection: Int? = null

    @SerializedName("isSelected")
    private var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayerItem) return false

        if (layerType != other.layerType) return false
        if (fileName != other.fileName) return false
        // Floats are compared with compareTo rather than ==, so NaN equals NaN and 0.0f differs
        // from -0.0f. Float.hashCode makes the same distinctions, which keeps equal items hashing
        // alike.
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false
        if (posX.compareTo(other.posX) != 0) return false
        if (posY.compareTo(other.posY) != 0) return false
        if (rotationAngle.compareTo(other.rotationAngle) != 0) return false
        if (flipped != other.flipped) return false

        if (text != other.text) return false
        if (typeFace != other.typeFace) return false
        if (textCase != other.textCase) return false
        if (textStyle != other.textStyle) return false
        if (textAlignment != other.textAlignment) return false
        // Casting to Any? makes this an equals call on the boxed Float instead of an IEEE
        // comparison. That gives nullable floats the same NaN and signed-zero rules as the
        // compareTo checks, and null equals only null.
        if (textSize as Any? != other.textSize) return false
        if (textHeightRatio as Any? != other.textHeightRatio) return false
        if (lineSpacing as Any? != other.lineSpacing) return false
        if (characterSpacing as Any? != other.characterSpacing) return false
        if (snapMode != other.snapMode) return false
        if (textColor != other.textColor) return false
        if (labelColor != other.labelColor) return false
        if (borderColor != other.borderColor) return false
        if (textGradient != other.textGradient) return false
        if (labelGradient != other.labelGradient) return false
        if (borderGradient != other.borderGradient) return false
        if (artFont != other.artFont) return false
        if (textOpacity.compareTo(other.textOpacity) != 0) return false
        if (labelOpacity.compareTo(other.labelOpacity) != 0) return false
        if (borderWidth.compareTo(other.borderWidth) != 0) return false
        if (shadowSize as Any? != other.shadowSize) return false
        if (shadowDegree as Any? != other.shadowDegree) return false
        if (radius as Any? != other.radius) return false
        if (curveProgress != other.curveProgress) return false
        if (curveDirection != other.curveDirection) return false
        // isSelected takes part too, so two layers identical except for selection are unequal.
        if (selected != other.selected) return false

        return true
    }

    /**
     * Uses the standard 31-multiplier fold over the same fields as equals, in the same order. A
     * null contributes 0 and a Boolean contributes 1 or 0, and overflow simply wraps. Because
     * selected is folded last, two items that differ only there hash exactly 1 apart.
     */
    override fun hashCode(): Int {
        var result = layerType.hashCode()
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + posX.hashCode()
        result = 31 * result + posY.hashCode()
        result = 31 * result + rotationAngle.hashCode()
        result = 31 * result + (if (flipped) 1 else 0)

        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (typeFace?.hashCode() ?: 0)
        result = 31 * result + (textCase?.hashCode() ?: 0)
        result = 31 * result + (textStyle?.hashCode() ?: 0)
        result = 31 * result + (textAlignment?.hashCode() ?: 0)
        result = 31 * result + (textSize?.hashCode() ?: 0)
        result = 31 * result + (textHeightRatio?.hashCode() ?: 0)
        result = 31 * result + (lineSpacing?.hashCode() ?: 0)
        result = 31 * result + (characterSpacing?.hashCode() ?: 0)
        result = 31 * result + (if (snapMode) 1 else 0)

        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (labelColor?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)

        result = 31 * result + (textGradient?.hashCode() ?: 0)
        result = 31 * result + (labelGradient?.hashCode() ?: 0)
        result = 31 * result + (borderGradient?.hashCode() ?: 0)

        result = 31 * result + (artFont?.hashCode() ?: 0)
        result = 31 * result + textOpacity.hashCode()
        result = 31 * result + labelOpacity.hashCode()
        result = 31 * result + borderWidth.hashCode()

        result = 31 * result + (shadowSize?.hashCode() ?: 0)
        result = 31 * result + (shadowDegree?.hashCode() ?: 0)
        result = 31 * result + (radius?.hashCode() ?: 0)
        result = 31 * result + (curveProgress?.hashCode() ?: 0)
        result = 31 * result + (curveDirection?.hashCode() ?: 0)

        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LayerItem(layerType=$layerType, fileName=$fileName, width=$width, height=$height, posX=$posX, posY=$posY, rotationAngle=$rotationAngle, isFlipped=$flipped, text=$text, typeFace=$typeFace, textCase=$textCase, textStyle=$textStyle, textAlignment=$textAlignment, textSize=$textSize, textHeightRatio=$textHeightRatio, lineSpacing=$lineSpacing, characterSpacing=$characterSpacing, isSnapMode=$snapMode, textColor=$textColor, labelColor=$labelColor, borderColor=$borderColor, textGradient=$textGradient, labelGradient=$labelGradient, borderGradient=$borderGradient, artFont=$artFont, textOpacity=$textOpacity, labelOpacity=$labelOpacity, borderWidth=$borderWidth, shadowSize=$shadowSize, shadowDegree=$shadowDegree, radius=$radius, curveProgress=$curveProgress, curveDirection=$curveDirection, isSelected=$selected)"
    }
}
