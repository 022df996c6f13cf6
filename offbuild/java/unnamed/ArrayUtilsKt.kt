/*
 * Array helpers for wrapping an array as a list, copying index ranges, searching, joining to text
 * and taking a sole element. The copy functions take offsets before the arrays and copy endIndex -
 * startIndex elements. The Default and joinToString variants read an int mask whose set bits
 * replace arguments with fixed defaults.
 */
package unnamed

fun <T> asList2(os: Array<T>): List<T> {
    val list = os.asList()
    return list
}

fun copyIntArrayRange(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
    // Copies endIndex - startIndex elements, so startIndex 2 and endIndex 5 move source[2..4] into
    // destination[destinationOffset..destinationOffset+2]; a negative length or an out-of-range
    // index makes System.arraycopy throw IndexOutOfBoundsException.
    System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
}

fun copyObjectArrayRange(destinationOffset: Int, startIndex: Int, endIndex: Int, source: Array<Any?>, destination: Array<Any?>) {
    System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
}

// Bits 2, 4 and 8 of the mask replace the offset and range with their defaults.
fun copyObjectArrayRangeDefault(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int, mask: Int) {
    // For example, mask 10 (bits 2 and 8) with a six-element source copies source[startIndex until
    // 6] to the start of destination.
    copyObjectArrayRange(
        if ((mask and 2) != 0) 0 else destinationOffset,
        if ((mask and 4) != 0) 0 else startIndex,
        if ((mask and 8) != 0) source.size else endIndex,
        source,
        destination
    )
}

fun <T> Array<T>.indexOf(element: T): Int {
    var i: Int
    // A null element is matched by a null test and any other element by equals; the first match
    // wins, and an empty array or no match gives -1.
    if (element == null) {
        val length = this.size
        i = 0
        while (i < length) {
            if (this[i] == null) {
                return i
            }
            i++
        }
    } else {
        val length = this.size
        i = 0
        while (i < length) {
            if (element == this[i]) {
                return i
            }
            i++
        }
    }
    return -1
}

// Only the separator can be passed; every other part must be taken from the defaults mask.
fun <T> Array<T>.joinToString(separator: String?, defaults: Int): String {
    val sep = (if ((defaults and 1) != 0) ", " else separator)!!
    val prefix = (if ((defaults and 2) != 0) "" else null)!!
    val postfix = (if ((defaults and 4) != 0) "" else null)!!
    // With bit 8 set the limit is -1, meaning no limit; with it clear the limit is 0, so the loop
    // breaks on the first element and the result is prefix, "..." and postfix only.
    val limit = if ((defaults and 8) != 0) -1 else 0
    val truncated = (if ((defaults and 0x10) != 0) "..." else null)!!
    val builder = StringBuilder()
    builder.append(prefix)
    var count = 0
    for (o in this) {
        count++
        if (count > 1)
        builder.append(sep)
        if (limit >= 0 && count > limit)
        break
        appendElement(builder, o, null)
    }
    if (limit >= 0 && count > limit)
        builder.append(truncated)
    builder.append(postfix)
    val result = builder.toString()
    return result
}

/**
 * Returns the sole char, throwing NoSuchElementException when empty and IllegalArgumentException
 * when longer than one.
 */
fun single(array: CharArray): Char {
    val length = array.size
    if (length == 0)
        throw NoSuchElementException("Array is empty.")
    if (length != 1)
        throw IllegalArgumentException("Array has more than one element.")
    return array[0]
}
