package unnamed

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y

class CenterSnapHelper : y() {

    override fun d(layoutManager: RecyclerView.LayoutManager): View? {
        val targetView: View? = if (layoutManager.g()) {
            h(layoutManager, j(layoutManager))
        } else if (layoutManager.f()) {
            h(layoutManager, i(layoutManager))
        } else {
            null
        }
        if (targetView == null) return null

        // Throws ClassCastException unless the layout manager is a LinearLayoutManager.
        val mgr = layoutManager as LinearLayoutManager
        val first = mgr.O0()
        val last = mgr.P0()

        // Adjust the snap target only when exactly two items are visible
        if (last - first != 1) return targetView

        // Example: n = 1080 and a 400-wide target give center 340.
        val center = (mgr.n - targetView.width) / 2

        // Keep the target if it spans the centered position, else snap to the last or first visible item
        return if (center >= targetView.right || targetView.left + 1 > center) {
            // A target right of center yields the last visible item, and one left of it yields the
            // first.
            if (targetView.right > center) {
                mgr.s(last)
            } else {
                mgr.s(first)
            }
        } else {
            targetView
        }
    }
}
