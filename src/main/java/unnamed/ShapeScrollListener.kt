package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the cutout shape category selection in step with the first visible shape.
 */
class ShapeScrollListener(
    private val owner: CutoutScreenFragment,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        owner.categorySelector.onCategoryClicked(layoutManager.findFirstVisibleItemPosition(), 3)
    }
}
