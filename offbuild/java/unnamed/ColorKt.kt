/*
 * Reads channels out of a packed 64-bit color. The low 6 bits hold a color space id. Id 0 keeps
 * four 8-bit channels in the top 32 bits: alpha, red, green and blue, from high to low. Any other
 * id keeps red, green and blue as 16-bit half floats from the top down, with a 10-bit alpha at
 * bits 6–15. Red and colorInit run their calls when the file's values are first set up, and
 * colorInit throws if the default space cannot hold an all-zero color.
 */
package unnamed

@JvmField
val stable: Int = 0

/** Packed value of opaque red. */
@JvmField
val Red: Long = run {
    // The block's value, and so Red, is the result of the last call only.
    UriUtils.shiftLowToHigh(0xFF000000L)
    UriUtils.shiftLowToHigh(0xFF444444L)
    UriUtils.shiftLowToHigh(0xFF888888L)
    UriUtils.shiftLowToHigh(0xFFCCCCCCL)
    UriUtils.shiftLowToHigh(0xFFFFFFFFL)
    UriUtils.shiftLowToHigh(0xFFFF0000L)
}

private val colorInit = run {
    UriUtils.shiftLowToHigh(0xFF00FF00L)
    UriUtils.shiftLowToHigh(0xFF0000FFL)
    UriUtils.shiftLowToHigh(0xFFFFFF00L)
    UriUtils.shiftLowToHigh(0xFF00FFFFL)
    UriUtils.shiftLowToHigh(0xFFFF00FFL)

    // Validates an all-zero color against the default color space
    val colorSpace = ColorSpaceRegistry.defaultSpace
    // Zero must lie within the space's range on both ends; otherwise the check throws.
    if (!(0.0f <= colorSpace.maxValue && colorSpace.minValue <= 0.0f)) {
        throw IllegalArgumentException(
            "red = 0.0, green = 0.0, blue = 0.0, alpha = 0.0 outside the range for $colorSpace"
        )
    }
    if (!colorSpace.isSrgb) {
        // The upper 32 bits of model hold the component count, and only three-component spaces
        // pass.
        if ((colorSpace.model shr 32).toInt() != 3) {
            throw IllegalArgumentException("Color only works with ColorSpaces with 3 components")
        }
        // An id of -1 marks a space not listed in ColorSpaces and is refused.
        if (colorSpace.id == -1) {
            throw IllegalArgumentException("Unknown color space, please use a color space in ColorSpaces")
        }
        HalfFloats.fromFloat(0.0f)
        HalfFloats.fromFloat(0.0f)
        HalfFloats.fromFloat(0.0f)
        Math.max(0.0f, Math.min(0.0f, 1.0f))
    }
}

/** Blue component of a packed color. */
 fun getBlue(l: Long): Float = if ((0x3fL and l) == 0L) {
    // With id 0, blue is the lowest byte of the upper half, bits 32–39, scaled by 255.
    ColorMath.toDoubleFromBits(l ushr 32 and 0xFF).toFloat() / 255.0f
} else {
    // Otherwise blue is the half float in bits 16–31.
    HalfFloats.toFloat((l ushr 16 and 0xFFFF).toInt().toShort())
}

/** Green component of a packed color. */
 fun getGreen(l: Long): Float = if ((0x3fL and l) == 0L) {
    // Green is bits 40–47 for id 0, scaled by 255.
    ColorMath.toDoubleFromBits((l ushr 40 and 0xFF)).toFloat() / 255.0f
} else {
    // Otherwise green is the half float in bits 32–47.
    HalfFloats.toFloat((l ushr 32 and 0xFFFF).toInt().toShort())
}

/** Alpha component of a packed color. */
 fun getAlpha(l: Long): Float = if ((0x3fL and l) == 0L) {
    // Alpha is the top byte, bits 56–63, for id 0.
    ColorMath.toDoubleFromBits((l ushr 56 and 0xFF)).toFloat() / 255.0f
} else {
    // Otherwise alpha is the 10-bit field at bits 6–15, scaled by 1023.
    ColorMath.toDoubleFromBits((l ushr 6 and 0x3ff)).toFloat() / 1023.0f
}

/** Red component of a packed color. */
fun getRed(l: Long): Float = if ((l and 0x3f) == 0L) { // Color space id 0 stores 8-bit components
    (ColorMath.toDoubleFromBits(l ushr 48 and 0xff)).toFloat() / 255.0f
} else {
    // Red is the top 16 bits read as a half float.
    HalfFloats.toFloat((l ushr 48 and 0xffff).toInt().toShort())
}
