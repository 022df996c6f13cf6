/*
 * Helpers for a compact hash index, UTF-8 decoding into UTF-16 and remembered composable lambdas.
 * createTable picks the narrowest array type for a table of the requested size, and getElement and
 * setElement hide that type behind unsigned int reads and writes. findEntry walks a bucket chain
 * through that table and a parallel nexts array, whose links pack the entry's upper hash bits
 * above the next entry number. The decode methods check the continuation bytes, throw
 * InvalidProtoException on bad input and write chars at destPos.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object Utf8AndTableUtils : ShapeWriter {

    @JvmField
    val indexedFactory = IndexedFactory(2)

    @JvmField
    val indexedHandler = IndexedHandler(2)

    @JvmStatic
    fun createTable(expectedSize: Int): Any {
        // For example 256 gives a ByteArray, 512 through 65536 a ShortArray and 131072 or more an
        // IntArray, while 3 or 1 fails the require.
        require(expectedSize >= 2 && expectedSize <= (1 shl 30) && Integer.highestOneBit(expectedSize) == expectedSize) {
            ("must be power of 2 between 2^1 and 2^30: " + expectedSize)
        }
        return if (expectedSize <= (1 shl 8)) {
            ByteArray(expectedSize)
        } else if (expectedSize <= (1 shl 16)) {
            ShortArray(expectedSize)
        } else {
            IntArray(expectedSize)
        }
    }

    @JvmStatic
    fun shiftLeft(i: Int, shiftBy: Int): Int {
        // The shift amount is (shiftBy % 10) * 3 + 1, so shiftBy 12 shifts by 7 and shiftBy 9 by
        // 28.
        return i shl ((shiftBy % 10 * 3) + 1)
    }

    /** Returns the lambda remembered in the current group, creating and remembering it on first use. */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Lambda<*>): ComposableLambdaImpl {
        // The replaceable group keyed by key scopes the remembered slot, so the same lambda object
        // comes back on each recomposition at this call site; start and end must stay paired.
        composer.startReplaceableGroup(key)
        val slot = composer.rememberedValue()
        val lambda: ComposableLambdaImpl
        if (slot === Composer.Empty) {
            lambda = ComposableLambdaImpl(key, true)
            composer.updateRememberedValue(lambda)
        } else {
            lambda = slot as ComposableLambdaImpl
        }
        lambda.update(block)
        composer.endReplaceableGroup()
        return lambda
    }

    @JvmStatic
    fun composableLambdaInstance(key: Int, block: Lambda<*>, tracked: Boolean): ComposableLambdaImpl {
        // Unlike composableLambda, nothing is remembered, so each call builds a fresh instance.
        val lambda = ComposableLambdaImpl(key, tracked)
        lambda.update(block)
        return lambda
    }

    /** A missing scope is always replaceable; otherwise both scopes have to be tracked ones. */
    @JvmStatic
    fun replaceableWith(scope: ScopeHandle?, other: ScopeHandle?): Boolean {
        return scope == null || (scope is TrackedScope && other is TrackedScope)
    }

    /** True when [b] is not a UTF-8 continuation byte. */
    @JvmStatic
    fun isMalformedUtf8Byte(b: Byte): Boolean = b > -65


    @JvmStatic
    fun setElement(i: Int, value: Int, table: Any?) {
        if (table is ByteArray) {
            table[i] = value.toByte()
        } else if (table is ShortArray) {
            table[i] = value.toShort()
        } else {
            (table as IntArray)[i] = value
        }
    }
    
    @JvmStatic
    fun checkAllNonNull(badEntriesPos: Int, modifiers: Array<Any?>) {
        // Only indices 0 until badEntriesPos are checked, and the first null found throws; with 0
        // nothing is checked.
        for (i in 0 until badEntriesPos) {
            if (modifiers[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
    }

    @JvmStatic
    fun getElement(i: Int, table: Any?): Int {
        if (table is ByteArray) {
            // Masking undoes the narrowing in setElement, so 200 stored in a ByteArray as -56
            // reads back as 200.
            return table[i].toInt() and 255
        } else if (table is ShortArray) {
            return table[i].toInt() and 65535
        } else {
            return (table as IntArray)[i]
        }
    }

    /**
     * Unlinks the entry matching [key] (and [value], when [values] is given) from its bucket chain.
     * Table slots and chain links hold the entry index plus one, so 0 ends a chain.
     *
     * @return the unlinked entry's index, or -1 if there was no match.
     */
    @JvmStatic
    fun findEntry(
        key: Any?,
        value: Any?,
        tableMask: Int,
        table: Any?,
        nexts: IntArray,
        keys: Array<Any?>,
        values: Array<Any?>?
    ): Int {
        val hash = GeometryUtil.smearedHash(key)
        val tableIndex = hash and tableMask
        var next = getElement(tableIndex, table)

        if (next != 0) {
            // With tableMask 7 and hash 0x2B, the bucket is 3 and the prefix compared against each
            // link is 0x28.
            val hashPrefix = hash and tableMask.inv()
            var last = -1
            while (true) {
                val entry = next - 1
                val link = nexts[entry]
                // Comparing the stored upper hash bits first skips the equality calls for entries
                // whose prefix differs.
                if ((link and tableMask.inv()) == hashPrefix
                    && Equality.equal(key, keys[entry])
                    && (values == null || Equality.equal(value, values[entry]))
                ) {
                    val newNext = link and tableMask
                    if (last == -1) {
                        // The entry was first in its bucket, so the table slot points past it.
                        setElement(tableIndex, newNext, table)
                    } else {
                        // Only the predecessor's low next bits are replaced; its own hash prefix
                        // in the upper bits is kept.
                        nexts[last] = (newNext and tableMask) or (nexts[last] and tableMask.inv())
                    }

                    return entry
                }

                // The low bits hold the next entry plus one, so 0 ends the chain.
                next = link and tableMask
                if (next == 0) {
                    return -1
                }
                last = entry
            }
        }

        return -1
    }

    @JvmStatic
    @Throws(InvalidProtoException::class)
    fun decodeFourByteUtf8(b: Byte, b2: Byte, b3: Byte, b4: Byte, dest: CharArray, destPos: Int) {
        // Rejects bad continuation bytes and code points outside U+10000..U+10FFFF.
        if (isMalformedUtf8Byte(b2)
            || ((b2 + 0x70 + (b.toInt() shl 28)) shr 30) != 0
            || isMalformedUtf8Byte(b3) || isMalformedUtf8Byte(b4)
        ) {
            throw InvalidProtoException.create()
        }
        // The lead gives three bits and each continuation byte six; F0 9F 98 80 gives 0x1F600,
        // which becomes D83D and DE00, since 0xd7c0 is 0xd800 minus 0x10000 shifted right by ten.
        val usv = ((b.toInt() and 0x07) shl 18) or ((b2.toInt() and 0x3F) shl 12) or
                ((b3.toInt() and 0x3F) shl 6) or (b4.toInt() and 0x3F)
        // UTF-16 surrogate pair
        dest[destPos] = (0xd7c0 + (usv ushr 10)).toChar()
        dest[destPos + 1] = (0xdc00 + (usv and 0x03ff)).toChar()
    }

    @JvmStatic
    @Throws(InvalidProtoException::class)
    fun decodeThreeByteUtf8(b: Byte, b2: Byte, b3: Byte, dest: CharArray, destPos: Int) {
        // Once b2 passes as a continuation byte (signed -128..-65), the signed comparisons with
        // 0xa0 work: lead E0 needs b2 of A0 or more to avoid an overlong form below U+0800, and
        // lead ED needs b2 below A0 to exclude surrogates.
        if ((isMalformedUtf8Byte(b2)
                    || b == 0xe0.toByte() && b2 < 0xa0.toByte()
                    || b == 0xed.toByte() && b2 >= 0xa0.toByte()
                    || isMalformedUtf8Byte(b3))
        ) {
            throw InvalidProtoException.create()
        }

        // Four bits from the lead and six from each continuation byte; E2 82 AC yields 0x20AC.
        dest[destPos] =
            (((b.toInt() and 0x0f) shl 12) or ((b2.toInt() and 0x3f) shl 6) or (b3.toInt() and 0x3f)).toChar()
    }

    override fun get(): Any? {
        val flags = FlagRegistry.flags
        return (FlagProvider.instance.supplier.get() as FlagSet).value()
    }
}
