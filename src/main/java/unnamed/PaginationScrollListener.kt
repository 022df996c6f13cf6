/*
 * On each scroll, needs both a selected item and an effects list in the fragment's view model. It
 * then selects the effect at the first visible position by name, unless a refresh is pending.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(
  val fragment: DripEffectFragment,
  val layoutManager: LinearLayoutManager
) :
  RecyclerView.OnScrollListener() {
  override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
    if (fragment.getViewModel().selectedItem.value != null && fragment.getViewModel().effects.value != null) {
      // Position 0 and -1, when no item is visible, are both skipped.
      if (layoutManager.findFirstVisibleItemPosition() > 0 && !fragment.isPendingRefresh) {
        val position = layoutManager.findFirstVisibleItemPosition()
        fragment.getViewModel().effects.value!![position].name?.let { name ->
          fragment.selectEffectByName(name, true)
        }
      }
      // Cleared even when nothing was selected, so a pending flag suppresses only one scroll
      // callback.
      fragment.isPendingRefresh = false
    }
  }
}
