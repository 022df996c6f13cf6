/*
 * Fragment listing editor tool buttons: CollageTabsViewModel's tabItems fill a shared list that a
 * GenericAdapter shows in the recycler view. Between onStart and onStop, the parent fragment and
 * the hosting activity are registered as EditorCallbacks listeners. onButtonClicked forwards each
 * tap to every registered listener according to the tool type.
 */
package unnamed

import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class HomeToolsFragment : ListenerBindingFragment<HomeToolsFragmentBinding, EditorCallbacks>(HomeToolsFragmentBinding::inflate) {

    /**
     * The adapter holds this same list, so updates clear and refill it in place rather than
     * replacing it.
     */
    private val items = ArrayList<ButtonInfoModel>()

    var hasPendingUpdate = false

    private val viewModel: CollageTabsViewModel by viewModels()

    /**
     * The parent fragment and the hosting activity are each added when they implement
     * EditorCallbacks, so both may receive callbacks.
     */
    override fun onStart() {
        super.onStart()
        (parentFragment as? EditorCallbacks)
            ?.also { childEffectCallback ->
                addListener(
                    listener = childEffectCallback
                )
            }

        (context as? EditorCallbacks)
            ?.also { activityEffectCallback ->
                addListener(
                    listener = activityEffectCallback
                )
            }
    }

    override fun onStop() {
        // Removes exactly the listeners added in onStart, so callbacks reach them only while the
        // fragment is started.
        super.onStop()
        (parentFragment as? EditorCallbacks)
            ?.also { childEffectCallback ->
                removeListener(
                    listener = childEffectCallback
                )
            }

        (context as? EditorCallbacks)
            ?.also { activityEffectCallback ->
                removeListener(
                    listener = activityEffectCallback
                )
            }
    }

    override fun initViews() {
        // binding!! throws if the view binding has not been created yet, so this must run after
        // inflation.
        with(binding!!) {
            val adapter = GenericAdapter(items, R.layout.tools_item, DrawableItemBinder(this@HomeToolsFragment))
            optionRecyclerViewHtf.adapter = adapter
        }
        with(viewModel) {
            tabItems.observe(this@HomeToolsFragment) {
                items.clear()
                items.addAll(it)
                // The whole list was replaced, so the entire adapter is refreshed.
                binding?.optionRecyclerViewHtf?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A tool button was tapped. Each registered listener opens that tool: layout, border, sticker,
     * text or background; add goes to onSave.
     */
    fun onButtonClicked(type: EditorToolType) {
        // With no listener registered, for example after onStop, a tap does nothing.
        forEachListener {
            when (type) {
                EditorToolType.LAYOUT -> it.onUndo()
                EditorToolType.BORDER -> it.showDialog()
                EditorToolType.STICKER -> it.onApply()
                EditorToolType.TEXT -> it.hideKeyboard()
                EditorToolType.BACKGROUND -> it.onBackPressed()
                else -> it.onSave()
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
