/*
 * Empty generic interface that only tags a type with T.
 */
package unnamed

interface TypedMarker<T>
