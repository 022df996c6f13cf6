package unnamed

/**
 * Interface to be implemented for deciding if two objects of "T" type are equivalent or not
 *
 * @param T - the type of the object to compare
 */
interface Equality<T> {
    /**
     * Returns true when one and two count as equivalent, independent of equals.
     */
    fun areEqual(one: T, two: T): Boolean
}
