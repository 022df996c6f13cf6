/*
 * Packs the bit pattern of 0.5f into both 32-bit halves of one Long.
 */
package unnamed

object HalfBitsConstants {
    @JvmField
    val HALF_BITS_PAIR = let {
        val bits = 0.5f.toBits()
        (bits.toLong() shl 32) or (bits.toLong() and 0xFFFFFFFFL)
    }
}
