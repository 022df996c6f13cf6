/*
 * Packed two-float offsets: the getters read X from the high 32 bits and Y from the low 32, and
 * they reject only the exact UNSPECIFIED_OFFSET bit pattern.
 */
package unnamed

val ZERO_OFFSET: Long = OffsetPacker.pack(0.0F, 0.0F)
val INFINITE_OFFSET: Long = OffsetPacker.pack(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
val UNSPECIFIED_OFFSET: Long = OffsetPacker.pack(Float.NaN, Float.NaN)
fun getOffsetX(packedValue: Long): Float {
    if (packedValue == UNSPECIFIED_OFFSET)
        throw IllegalStateException("Offset is unspecified")
    return Float.fromBits((packedValue shr 32).toInt()) }
fun getOffsetY(packedValue: Long): Float {
    if (packedValue == UNSPECIFIED_OFFSET)
        throw IllegalStateException("Offset is unspecified")
    // With 0x3F80000040000000, X is 1.0 and Y is 2.0.
    return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()) }
