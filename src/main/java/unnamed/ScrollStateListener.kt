/*
 * Times how long list items stay visible. The first scroll event after idle adds the elapsed
 * visible time and restarts the clock. Returning to idle restarts the clock, recomputes the
 * visible range and turns accumulation back on.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(private val owner: VisibleTimeTracker) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.markStart()
            owner.updateVisibleRange()
            owner.enabled = true
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (owner.enabled) {
            owner.enabled = false
            owner.accumulateVisibleTime()
            owner.markStart()
        }
    }
}
