package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollPositionListener(private val fragment: NeonEffectFragment, private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val fragment2 = fragment
        // Nothing happens until both the selected effect and the effect list hold values.
        if (fragment2.viewModel.selectedEffect.value == null || fragment2.viewModel.effects.value == null) return
        // Index 0 never triggers a selection. isReady is cleared after every scroll, so setting it
        // skips just the next scroll event.
        if (layoutManager.O0() > 0 && !fragment2.isReady) {
            NeonEffectFragment.selectOption(fragment2, fragment2.viewModel.effects.value!![layoutManager.O0()].subtitle2)
        }
        fragment2.isReady = false
    }
}
