/*
 * Forwards every dispatched block, with no context check, to mf0.d.c.
 */
package unnamed

internal object ScheduledDispatcher : n50() {

  override fun c0(context: k50, block: Runnable) {
    mf0.d.c.c(block, bx3.g, false)
  }
}
