package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener2(
	private val owner: CutoutScreenFragment,
	private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		// Runs on every scroll event, so onCategoryClicked is called very often.
		owner.categorySelector
			.onCategoryClicked(layoutManager.findFirstVisibleItemPosition(), 2)
	}
}
