/*
 * Observes a value and routes it to one of six fragment handlers chosen by kind, casting target to
 * the fragment type that kind expects. Kind 0 toggles the output menu by count. Kind 1 builds
 * background-effect category pages and tabs. Kinds 2 and 3 push a bitmap into the drip or neon
 * view. Kind 4 refills the filter list. Any other kind syncs the template pager and category list
 * to a pair of positions. A kind that does not match the target's actual class fails on the cast.
 */
package unnamed

import androidx.lifecycle.Observer

import android.graphics.Bitmap
import com.welvaria.photoeditor.R
import java.util.Locale

class ObserverDispatcher(private val target: BaseBindingFragment3<*, *>, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val data = value
        when (kind) {
            0 -> {
                val fragment = target as OutputFragment
                // A null count shows the action group and 0 hides it. isSelected is true only for
                // a count above 0; for example, 3 both shows the group and selects.
                val count = data as Int?
                fragment.binding!!.toolbar.menu.setGroupVisible(R.id.actionGroup, count == null || count != 0)
                fragment.isSelected = count != null && count > 0
            }
            1 -> {
                val fragment = target as BgEffectFragment
                val allCategories = data as List<BackgroundEffectCategory>? ?: return
                if (allCategories.isNullOrEmpty()) return
                // Pages are built only once. Later updates reuse childFragments and only rebuild
                // the adapter and tab titles.
                if (fragment.childFragments.isEmpty()) {
                    var isFirst = true
                    for (cat in allCategories) {
                        val itemListFragment = BgEffectFragment2()
                        val items = itemListFragment.items
                        if (isFirst) {
                            // Only the first category's page gets this extra leading item with id
                            // -1.
                            items.add(0, CutoutItem(-1, null, "", null, null, null, null, null, "", false, 1, true, false, false, 2))
                        }
                        cat.items?.also { items.addAll(it) }
                        itemListFragment.selectionListener = fragment.bgPickListener
                        fragment.childFragments.add(itemListFragment)

                        isFirst = false
                    }
                }

                // Set up the ViewPager with the category fragments
                val binding = fragment.binding as BgEffectFragmentBinding
                binding.viewPager.adapter = fragment.getPagerHost()?.let {
                    FragmentListAdapter(it).apply {
                        fragments.clear()
                        fragments.addAll(fragment.childFragments)
                        notifyDataSetChanged()
                    }
                }
                binding.tabLayout.setupWithViewPager(binding.viewPager)

                // Set tab labels
                for (i in allCategories.indices) {
                    // Titles are lowercased and then the first char is titlecased, so "NEON
                    // LIGHTS" becomes "Neon lights". A missing tab at index i makes getTabAt
                    // return null, and that title is skipped.
                    var title = allCategories[i].category.lowercase()
                    title = title.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    fragment.binding!!.tabLayout.getTabAt(i)?.setText(title)
                }
            }
            2 -> {
                val fragment = target as DripEffectFragment
                val result = data as Bitmap?
                if (result != null) {
                    fragment.binding.dripView.setDripBitmap(result)
                    fragment.getViewModel().isProcessing.setValue(fragment.getViewModel().isActionEnabled.getValue())
                    fragment.updateEmptyStateVisibility()
                }
            }
            3 -> {
                val fragment = target as NeonEffectFragment
                val result = data as Bitmap?
                if (!fragment.isBindingReady || result == null) return
                if (!fragment.maskApplied) return
                // Posting defers setMaskImage to the view's message queue. The binding is read
                // again inside because it may be gone by the time the post runs.
                fragment.binding!!.neonEffectView.post {
                    fragment.binding?.neonEffectView?.setMaskImage(result)
                }

            }
            4 -> {
                val fragment = target as FilterToolsFragment
                val list = data as ArrayList<FilterRecyclerModel>? ?: return
                (fragment.binding!!.filterRecyclerView.adapter as ItemsAdapter<FilterRecyclerModel>).setItems(list)
            }
            else -> {
                val fragment = target as TemplateFragment
                val posPair = data as Pair2<Int, Int>
                val viewPager = fragment.binding!!.viewPager
                // The pager moves when its current item differs from the new position; for
                // example, pair (2, 5) while on page 2 moves it to 5. If the pager is null, the ?.
                // assignment does nothing.
                val shouldScroll = viewPager == null || posPair.second != viewPager.currentItem
                if (shouldScroll) fragment.binding!!.viewPager?.currentItem = posPair.second
                val cam = fragment.categoryAdapter
                val oldPosition = posPair.first
                val newPosition = posPair.second
                val categoryItems = cam.categories
                // Both the old and the new category rows are redrawn when in range, so an old
                // position of -1 redraws only the new row.
                if (oldPosition in categoryItems.indices) cam.notifyItemChanged(oldPosition)
                if (newPosition in categoryItems.indices) cam.notifyItemChanged(newPosition)
                if (posPair.second > -1 && posPair.second < fragment.categoryAdapter.itemCount)
                    fragment.binding!!.categoryRecyclerView?.smoothScrollToPosition(posPair.second)
            }

        }

    }

}
