/*
 * Long constants with a value in the high 32 bits and another in the low 32 bits.
 */
package unnamed

public object LongKeys {
    /**
     * For example, 3 shifted left by 32 is 12884901888, so second_key is 12884901889.
     */
    public const val first_key: Long = (3L shl 32) or 0L
    public const val ZERO_FLAG: Int = 0
    public const val second_key: Long = (3L shl 32) or 1L
    public const val third_key: Long = (3L shl 32) or 2L
    public const val fourth_key: Long = (4L shl 32) or 3L

    public fun equalKeys(key1: Long, key2: Long): Boolean {
        return key1 == key2
    }
}
