/*
 * Declares a single check that tells whether a value matches.
 */
package unnamed

internal interface PredicateFilter<T> : g22 {
    fun matches(value: T): Boolean
}
