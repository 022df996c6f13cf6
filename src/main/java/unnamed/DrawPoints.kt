/*
 * Holds one line segment's start and end coordinates as floats.
 */
package unnamed

data class DrawPoints(
  val startX: Float,
  val startY: Float,
  val endX: Float,
  val endY: Float
)
