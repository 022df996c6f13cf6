/*
 * Declares no members of its own and only extends BaseMarkerInterface.
 */
package unnamed

interface MarkerInterface : BaseMarkerInterface
