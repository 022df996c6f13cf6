package unnamed

/**
 * Example: packed 0x0000000A_00000014 gives height 20 (0x14).
 */
@JvmInline
public value class PackedSizeUtils(private val packedValue: Long) {
    // Lower 32 bits of the packed value
    public val height: Int
        get() = (packedValue and 0xFFFFFFFFL).toInt()

    public companion object {
        internal val PackedZero = SizePacking.pack(0, 0)
    }
}
