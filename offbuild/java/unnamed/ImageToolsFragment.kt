/*
 * Shows the image tool options in a recycler view whose items come from the view model's options
 * LiveData. Between onStart and onStop, the parent fragment and the host context are registered as
 * listeners if they implement ViewCallbacks. Both the back button and the system back press are
 * handled by callbacks that are given this fragment.
 */
package unnamed

import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class ImageToolsFragment : BaseFragment<ImageToolsFragmentBinding, ViewCallbacks>(
    ImageToolsFragmentBinding::inflate
) {
    companion object {
        const val DEFAULT_ID = 0
    }

    private val viewModel by viewModels<CollageLayoutViewModel>()
    /**
     * The adapter set in setupViews is built over this same list.
     */
    private val toolItems = ArrayList<ImageToolsModel>()
    private var isPendingRefresh = false

    override fun onStart() {
        super.onStart()
        (parentFragment as? ViewCallbacks)?.let { addListener(it) }
        (context as? ViewCallbacks)?.let { addListener(it) }
    }

    override fun onStop() {
        super.onStop()
        (parentFragment as? ViewCallbacks)?.let { removeListener(it) }
        (context as? ViewCallbacks)?.let { removeListener(it) }
    }

    override fun setupViews() {
        binding.optionRecyclerViewItf.adapter = GenericAdapter(toolItems, R.layout.tools_item, ItemViewBinder2(this))
        viewModel.optionsLiveData.observe(this, UiResultConsumer(9, ToolsObserver(this)))
        binding.backBtn.setOnClickListener(BackClickHandler(8, this))
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback7(this))
    }
}
