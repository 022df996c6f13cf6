/*
 * As the neon effect list scrolls, selects the option whose title is at the first visible
 * position; nothing happens until both the selected model and the model list hold values.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollPositionListener(private val fragment: NeonEffectFragment, private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.getViewModel().selectedModelState.value == null || fragment.getViewModel().modelsState.value == null) return
        // Position 0 never triggers a selection, and a true isReady skips exactly one callback,
        // because it is cleared after every scroll.
        if (layoutManager.findFirstVisibleItemPosition() > 0 && !fragment.isReady) {
            NeonEffectFragment.selectOption(fragment, fragment.getViewModel().modelsState.value!![layoutManager.findFirstVisibleItemPosition()].title ?: "")
        }
        fragment.isReady = false
    }
}
