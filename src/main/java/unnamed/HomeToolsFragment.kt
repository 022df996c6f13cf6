package unnamed

import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class HomeToolsFragment : BaseFragment<HomeToolsFragmentBinding, HomeToolsListener>(HomeToolsFragmentBinding::inflate) {

    private val items = ArrayList<ButtonInfoModel>()

    var hasPendingUpdate = false

    private val viewModel: CollageTabsViewModel by viewModels()

    /**
     * The parent fragment and the hosting activity are each added when they implement
     * HomeToolsListener, so both may receive callbacks.
     */
    override fun onStart() {
        super.onStart()
        (parentFragment as? HomeToolsListener)
            ?.also { childEffectCallback ->
                addListener(
                    listener = childEffectCallback
                )
            }

        (context as? HomeToolsListener)
            ?.also { activityEffectCallback ->
                addListener(
                    listener = activityEffectCallback
                )
            }
    }

    /**
     * Removes the listeners added in onStart, so callbacks arrive only while the fragment is
     * started.
     */
    override fun onStop() {
        super.onStop()
        (parentFragment as? HomeToolsListener)
            ?.also { childEffectCallback ->
                removeListener(
                    listener = childEffectCallback
                )
            }

        (context as? HomeToolsListener)
            ?.also { activityEffectCallback ->
                removeListener(
                    listener = activityEffectCallback
                )
            }
    }

    override fun initViews() {
        with(binding!!) {
            // The adapter keeps a reference to items, so the observer below must change that list
            // in place rather than replace it.
            val adapter = GenericAdapter(items, R.layout.tools_item, DrawableItemBinder(this@HomeToolsFragment))
            optionRecyclerViewHtf.adapter = adapter
        }
        with(viewModel) {
            // Uses the fragment as lifecycle owner, so updates stop after it is destroyed.
            tabItems.observe(this@HomeToolsFragment) {
                items.clear()
                items.addAll(it)
                // The whole list is replaced, so every row is refreshed. The safe calls skip this
                // once binding is null.
                binding?.optionRecyclerViewHtf?.adapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
