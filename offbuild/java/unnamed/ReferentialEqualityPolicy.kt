/*
 * Equality policy under which two values match only when they are the same object.
 */
package unnamed

object ReferentialEqualityPolicy : Equality<Any?> {
    override fun areEqual(a: Any?, b: Any?) = a === b
    override fun toString(): String  = "ReferentialEqualityPolicy"
}
