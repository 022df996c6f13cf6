/*
 * Shows the collage layout options in a recycler and reports selection and impressions through a
 * view model and an impression tracker. ToolbarCallbacks listeners come from the parent fragment
 * or the host context, are added in onStart and removed in onStop, so they receive calls only
 * while the fragment is started. initViews seeds the view model's selection, builds the adapter,
 * then starts the tracker and the observers that feed the list.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class LayoutToolsFragment :
    ListenerBindingFragment<LayoutToolsFragmentBinding, ToolbarCallbacks>(LayoutToolsFragmentBinding::inflate),
    SelectionListener {

    companion object {

        private const val INITIAL_INDEX = 0
    }

    val viewModel: LayerListViewModel by viewModels()

    private var layoutImpressionAnalyticsHelper: ImpressionTracker? = null
    var selectedIndex = INITIAL_INDEX
    private val layoutItems = ArrayList<LayoutItemModel>()

    override fun onPause() {
        super.onPause()
        // Shuts down the tracker's executor on every pause.
        layoutImpressionAnalyticsHelper?.shutdownExecutor()
    }

    override fun onStart() {
        super.onStart()
        (parentFragment as? ToolbarCallbacks)?.let { addListener(it) }
        (context as? ToolbarCallbacks)?.let { addListener(it) }
        // Runs after both additions, so the bind action reaches the parent and the host alike when
        // both implement ToolbarCallbacks.
        forEachListener(BindViewModelAction(this))
    }

    override fun onStop() {
        super.onStop()
        (parentFragment as? ToolbarCallbacks)?.let { removeListener(it) }
        (context as? ToolbarCallbacks)?.let { removeListener(it) }
    }

    override fun onSelected(position: Int) {
        viewModel.selectIndex(position)
    }

    override fun initViews() {
        viewModel.selectedIndex.value = selectedIndex

        initRecycler()

        // The adapter cast relies on initRecycler having set an ItemsAdapter just before.
        layoutImpressionAnalyticsHelper =
            ImpressionTracker(
                recyclerView = binding!!.optionRecyclerViewLtf,
                listener = binding!!.optionRecyclerViewLtf.adapter as ItemsAdapter<ImageOptions>,
                context = requireContext()
            )
        // Tracking is on only when a cached state reports a premium user; without a state the
        // interval falls back to 5 minutes.
        layoutImpressionAnalyticsHelper?.start(
            impressionType = FeatureType.CollageLayout,
            shouldAccumulate = true,
            impressionTrackingEnabled = ViewUtils2.cachedState?.isPremiumUser() ?: false,
            impressionIntervalMinutes = ViewUtils2.cachedState?.impressionPercentage() ?: 5
        )

        viewModel.layers.observe(this, MultiCallback(9, AdapterListUpdater(this)))
        PremiumStatus.tier.observe(this,
            LambdaObserver(CollageLayoutsInit(this), 1)
        )
        binding!!.llRatio.setOnClickListener(ClickDispatcher(14, this))

    }

    private fun initRecycler() {
        val recyclerBinding = binding!!
        val adapter = ItemsAdapter<ImageOptions>(R.layout.cl_item_layout)
        Log.d("collageDataBind", "initRecycler: " + layoutItems.size)
        adapter.listener = LayoutItemClickListener(this)
        recyclerBinding.optionRecyclerViewLtf.adapter = adapter
    }

    val collageLayoutInfoKey = "collageLayoutInfo"
    val layoutFrameKey = "layoutFrameKey"

    val args = Bundle()

}
