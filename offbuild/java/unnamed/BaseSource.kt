/*
 * Abstract source base with a covariant output type that hands its producer straight to
 * AbstractSource.
 */
package unnamed

abstract class BaseSource<out T>(pe: Producer<T>) : AbstractSource(pe)
