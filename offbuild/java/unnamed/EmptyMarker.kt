/*
 * Declares a RootMarker implementation that adds no members of its own.
 */
package unnamed

class EmptyMarker : RootMarker
