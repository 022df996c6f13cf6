/*
 * Abstract subclass of o22 that adds no members of its own.
 */
package unnamed

abstract class BaseFilterHolder : o22()
