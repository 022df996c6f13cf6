/*
 * Declares EmptyCallback, a class with no body that is typed as MediaTimeSource.
 */
package unnamed

class EmptyCallback : MediaTimeSource
