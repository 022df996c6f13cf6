package unnamed

/**
 * Single shared holder; flag starts false and is seen by every caller.
 */
object SharedFlags {
  val flag = MutableValue(false)
}
