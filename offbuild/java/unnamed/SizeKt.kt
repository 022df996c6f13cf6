package unnamed

/** An empty size */
val Zero: Long = ResultChecks.packFloats(0.0f, 0.0f)

/** An unspecified size */
val Unspecified: Long = ResultChecks.packFloats(Float.NaN, Float.NaN)

const val EMPTY_SIZE_CODE = 0

/**
 * The value stored in the low 32 bits of the packed size.
 */
val Long.width: Float
    get() {
        // Compared as packed Longs, so the NaN pair matches by bit pattern even though NaN never
        // equals NaN as a float.
        check(this != Unspecified) { "Size is unspecified" }
        return Float.fromBits((this and 0xffffffffL).toInt())
    }

/**
 * The value stored in the high 32 bits of the packed size.
 */
val Long.height: Float
    get() {
        check(this != Unspecified) { "Size is unspecified" }
        // toInt keeps only the low 32 bits of the shifted value, which hold the high half.
        return Float.fromBits((this shr 32).toInt())
    }
