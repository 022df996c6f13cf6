/*
 * Shows the view model's ratio list in a recycler view and resets the selection to the first ratio
 * whenever an image-list update event arrives. Bus registration and listener hookup happen in
 * onStart and are undone in onStop, so the fragment only receives events and reaches listeners
 * while started.
 */
package unnamed

import androidx.fragment.app.viewModels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RatioToolsFragment : ListenerBindingFragment<RatioToolsFragmentBinding, PositionListener>(RatioToolsFragmentBinding::inflate) {
    private val vm: RatioToolsViewModel by viewModels()
    /**
     * Lazy, so the adapter is built on first use in initViews rather than at construction.
     */
    private val adapter = lazy { ImageItemBinder(this) }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        parentFragment?.let { if (it is PositionListener) addListener(it) }
        context?.let { if (it is PositionListener) addListener(it) }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        parentFragment?.let { if (it is PositionListener) removeListener(it) }
        context?.let { if (it is PositionListener) removeListener(it) }
    }

    override fun initViews() {
        binding!!.optionRecyclerViewRtf.adapter = adapter.value
        vm.ratioInfoList.observe(viewLifecycleOwner) {
            adapter.value.items.clear()
            adapter.value.items.addAll(it)
            adapter.value.notifyDataSetChanged()
        }
    }

    // Marks only the first ratio entry as selected once the image list has changed
    @Subscribe
    fun changeRatioAfterUpdateImageList(event: UpdateImageListEvent) {
        vm.ratioInfoList.value?.let {
            val noSelected = (it)[DEFAULT_INDEX] ?: return
            vm.ratioInfoList.apply {
                // Assigning a new list fires the observer in initViews, which clears and refills
                // the adapter; with three entries the flags become true, false, false.
                value = value!!.map { select -> if (noSelected == select) select.withSelected(true) else select.withSelected(false) }
            }
        }
    }

    fun selectRatio(position: Int) {
        vm.select(position)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
