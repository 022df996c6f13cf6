/*
 * Returns the slice of the stored separator text that the given index range covers.
 */
package unnamed

class CharSequenceMapper(separator: String) : (IntRange) -> String {
    val separator: CharSequence = separator

    override fun invoke(it: IntRange) = separator.substring(it)
}
