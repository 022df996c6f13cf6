package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Helper to track visible time in the list
class VisibleTimeTracker(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val recyclerViewAdapter: ItemsAdapter<ImageOptions>
) {
    @JvmField
    val timeByPosition = LinkedHashMap<Int, Long>()
    @JvmField
    var lastResumeTime = 0L
    @JvmField
    var lastUpdateTime = 0L
    @JvmField
    var firstVisible = -1
    @JvmField
    var lastVisible = -1
    @JvmField
    var enabled = true

    init {
        markStart()
        // The first tick runs one second after construction; markStart has already set the
        // baseline it measures from.
        recyclerView.postDelayed(TaskRunnable5(1, this), 1000L)
    }

    /**
     * Adds the time since lastResumeTime to each position from firstVisible to lastVisible. Time
     * is keyed by the item's level, not its adapter index. Indices outside items are skipped, so a
     * range of -1..-1 adds nothing.
     */
    fun accumulateVisibleTime() {
        lastUpdateTime = System.currentTimeMillis()
        for (pos in firstVisible..lastVisible) {
            if (pos < 0 || pos >= recyclerViewAdapter.items.size) continue

            recyclerViewAdapter.items[pos].level.let { position ->
                val time = timeByPosition[position] ?: 0L
                timeByPosition[position] = time + lastUpdateTime - lastResumeTime
            }
        }
    }

    fun updateVisibleRange() {
        recyclerView.apply {
            try {
                // GridLayoutManager extends LinearLayoutManager. Any other manager throws in the
                // cast and leaves the previous range unchanged.
                val manager: LinearLayoutManager = if (layoutManager is GridLayoutManager) {
                    layoutManager as GridLayoutManager
                } else {
                    layoutManager as LinearLayoutManager
                }

                // First and last completely visible children; -1 means no fully visible child,
                // and accumulateVisibleTime then skips it.
                firstVisible = manager.findFirstCompletelyVisibleItemPosition()
                lastVisible = manager.findLastCompletelyVisibleItemPosition()
            } catch (e: Exception) {
            }
        }
    }

    fun markStart() {
        lastResumeTime = System.currentTimeMillis()
    }

    /**
     * The one-second tick: adds the time shown since the last tick, re-reads the visible range and
     * ticks again a second later while tracking is enabled.
     */
    fun update() {
        accumulateVisibleTime()
        updateVisibleRange()
        markStart()
        if (enabled) {
            recyclerView.postDelayed(TaskRunnable5(1, this), 1000L)
        }
    }
}
