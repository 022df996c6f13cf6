/*
 * Holds a zero default index and constructs an ObjectHolder(0) when the object first loads.
 */
package unnamed

object Constants3 {
    const val DEFAULT_INDEX: Int = 0

    init {
        ObjectHolder(0)
    }
}
