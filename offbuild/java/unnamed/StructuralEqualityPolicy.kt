package unnamed

/**
 * Stateless singleton. Under ==, null equals only null.
 */
object StructuralEqualityPolicy : Equality<Any?> {
    /**
     * Tests structural equality using [a].equals([b]).
     */
    override fun areEqual(a: Any?, b: Any?): Boolean = a == b
    override fun toString(): String = "StructuralEqualityPolicy"
}
