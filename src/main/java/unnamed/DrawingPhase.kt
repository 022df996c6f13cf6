/*
 * Two-value enum for the start and end drawing phases.
 */
package unnamed

enum class DrawingPhase {
    DRAWING_START,
    DRAWING_END,
}
