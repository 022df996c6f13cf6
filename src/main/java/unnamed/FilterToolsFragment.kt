package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvaria.photoeditor.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Filter and glitch lists with impression tracking; the hooks below pause, resume and stop the
 * trackers.
 */
public class FilterToolsFragment : BaseBindingFragment3<FilterToolsFragmentBinding, ModelSelectionViewModel>() {
    public var previewBitmap: Bitmap? = null

    public var isFavorite: Boolean = false

    public var listener: FilterItemListener? = null

    public var isImpressionInitialized: Boolean = false

    public lateinit var filterImpressionAnalyticsHelper: ImpressionTracker

    public lateinit var glitchImpressionAnalyticsHelper: ImpressionTracker

    @get:JvmName("getViewModelValue")
    private val viewModel: ModelSelectionViewModel by viewModels()

    public val filterTabKey: String = "filter"

    public val glitchTabKey: String = "glitch"

    /**
     * Starts true; setupViews sets it false when it runs too early, and onAttach then retries.
     */
    public var viewsInitialized: Boolean = true

    override fun getLayoutId(): Int = R.layout.filter_tools_fragment

    public override fun getViewModel(): ModelSelectionViewModel {
        return viewModel
    }

    public override fun onPause() {
        super.onPause()
        // The isInitialized checks cover hooks that run before setupViews created the helpers.
        if (::filterImpressionAnalyticsHelper.isInitialized) {
            ImpressionTracker.cancelTracking(filterImpressionAnalyticsHelper)
        }
        if (::glitchImpressionAnalyticsHelper.isInitialized) {
            ImpressionTracker.cancelTracking(glitchImpressionAnalyticsHelper)
        }
    }

    public override fun onResume() {
        super.onResume()
        // Only helpers that exist and were stopped get rescheduled.
        if (::filterImpressionAnalyticsHelper.isInitialized && filterImpressionAnalyticsHelper.isScheduledTaskStopped()) {
            filterImpressionAnalyticsHelper.schedulePeriodicCheck()
        }
        if (::glitchImpressionAnalyticsHelper.isInitialized && glitchImpressionAnalyticsHelper.isScheduledTaskStopped()) {
            glitchImpressionAnalyticsHelper.schedulePeriodicCheck()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The helpers are shut down here rather than paused.
        if (::filterImpressionAnalyticsHelper.isInitialized) {
            filterImpressionAnalyticsHelper.shutdownExecutor()
        }
        if (::glitchImpressionAnalyticsHelper.isInitialized) {
            glitchImpressionAnalyticsHelper.shutdownExecutor()
        }
    }

    public override fun setupViews() {
        // Setup waits until the fragment is added; onAttach runs it again
        if (!isBindingReady) {
            viewsInitialized = false
            return
        }
        viewsInitialized = true

        viewModel.isFavorite.value = isFavorite
        // num holds a drawable resource id, here the outlined favorite icon.
        viewModel.num.value = R.drawable.ic_baseline_favorite_border_24
        with(receiver = binding!!) {
            val categoryAdapter = ItemAdapter<CategoryModel>(R.layout.category_item_layout)
            categoryAdapter.listener = CategoryItemListener(this@FilterToolsFragment)
            filterLibraryList.adapter = categoryAdapter
        }
        val context: Context = requireContext()
        // The sections and filters load on IO; the lists fill once they are back on the main
        // thread.
        viewLifecycleOwner.lifecycleScope.launch {
            ioThenMain({ FilterLoader.loadSections(context) }, { result ->
                if (result != null) {
                    viewModel.optionItems.value = result.first
                    viewModel.models.value = result.second
                }
            })
        }
        with(receiver = binding!!) {
            val filterAdapter = ItemsAdapter<ImageOptions>(R.layout.gpu_filter_item)
            filterAdapter.listener = FilterClickListener()
            filterRecyclerView.adapter = filterAdapter
            // The cast requires the list to use a LinearLayoutManager; any other manager throws
            // ClassCastException.
            val layoutManager: LinearLayoutManager = filterRecyclerView.layoutManager as LinearLayoutManager
            filterRecyclerView.addOnScrollListener(CategoryScrollListener(this@FilterToolsFragment, layoutManager))
            val filterRecycler: RecyclerView = filterRecyclerView
            val filterImpressionAdapter = filterRecyclerView.adapter as ItemsAdapter<ImageOptions>
            // Storing the helper in the lateinit field lets the lifecycle hooks reach it from now
            // on.
            val filterHelper = ImpressionTracker(filterRecycler, filterImpressionAdapter, requireContext())
                .also { filterImpressionAnalyticsHelper = it }
            // Without a host, impressions are off and the threshold falls back to 30.
            val isImpressionEnabled: Boolean = FilterModuleLoader.filterService?.isImpressionEnabled() ?: false
            // Both lists report under FeatureType.Filter.
            filterHelper.start(
                FeatureType.Filter,
                false,
                isImpressionEnabled,
                FilterModuleLoader.filterService?.impressionThreshold() ?: 30
            )
            val glitchAdapter = ItemsAdapter<ImageOptions>(R.layout.gpu_filter_item)
            glitchAdapter.listener = FilterClickListener()
            glitchRecyclerView.adapter = glitchAdapter
            val glitchRecycler: RecyclerView = glitchRecyclerView
            val glitchImpressionAdapter = glitchRecyclerView.adapter as ItemsAdapter<ImageOptions>
            // Stored in its lateinit field so the pause, resume and stop hooks cover the glitch
            // list too.
            val glitchHelper = ImpressionTracker(glitchRecycler, glitchImpressionAdapter, requireContext())
                .also { glitchImpressionAnalyticsHelper = it }
            glitchHelper.start(
                FeatureType.Filter,
                false,
                isImpressionEnabled,
                FilterModuleLoader.filterService?.impressionThreshold() ?: 30
            )
            // The filter tab shows flipper child 0 and the glitch tab child 1.
            filterTab.setOnClickListener { binding!!.flipperDisplay.displayedChild = 0 }
            glitchTab.setOnClickListener { binding!!.flipperDisplay.displayedChild = 1 }
            // The chosen filter's favourite toggle; its icon follows num.
            favoriteButton.setOnClickListener(ClickDispatcher2(12, this@FilterToolsFragment))
        }
        viewModel.num.observe(viewLifecycleOwner) { binding!!.favoriteButton.setImageResource(it) }
        // The full model list feeds both adapters; filteredModels below replaces only the filter
        // list.
        viewModel.models.observe(viewLifecycleOwner) { models ->
            val filterAdapter = binding!!.filterRecyclerView.adapter as ItemsAdapter<ImageOptions>
            val glitchAdapter = binding!!.glitchRecyclerView.adapter as ItemsAdapter<ImageOptions>

            filterAdapter.setItems(models)
            glitchAdapter.setItems(models)
        }
        viewModel.filteredModels.observe(viewLifecycleOwner) { models ->
            (binding!!.filterRecyclerView.adapter as ItemsAdapter<ImageOptions>).setItems(models)
        }
        viewModel.optionItems.observe(viewLifecycleOwner) { models ->
            (binding!!.filterLibraryList.adapter as ItemAdapter<CategoryModel>).submitList(models)
        }
        // A filter whose pack was downloaded while it was the chosen one is applied and selected,
        // as a direct tap does.
        viewModel.lastModel.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                viewModel.selectedModel.value = model
                listener?.onItemSelected(model, model.originalCategory ?: "")
            }
        }
        // Removal events only redraw both lists; the models stay as they were set.
        viewModel.removeEvents.observe(viewLifecycleOwner) {
            binding!!.filterRecyclerView.adapter?.notifyDataSetChanged()
            binding!!.glitchRecyclerView.adapter?.notifyDataSetChanged()
        }
        // Added models redraw both lists too.
        viewModel.addEvents.observe(viewLifecycleOwner) {
            binding!!.filterRecyclerView.adapter?.notifyDataSetChanged()
            binding!!.glitchRecyclerView.adapter?.notifyDataSetChanged()
        }
        // A purchase changes the pro badges, so both lists redraw while the view lifecycle is
        // active.
        PremiumStatus.tier.observe(viewLifecycleOwner) {
            binding!!.filterRecyclerView.adapter?.notifyDataSetChanged()
            binding!!.glitchRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A tapped filter becomes the active one and goes to listener; the long press on an item
     * keeps it as a favourite.
     */
    private inner class FilterClickListener : ItemsAdapter.OnItemClickListener {
        override fun onItemClick(view: View, item: ImageOptions) {
            val model = item as FilterRecyclerModel
            viewModel.currentModel = model
            // A pack not on the device yet is downloaded first; lastModel then applies it.
            if (model.showDownloadIcon) {
                viewModel.updateModelState(model, true, true)
                lifecycleScope.launch { downloadFilterModel(model, viewModel) }
                return
            }
            viewModel.updateModelState(model, true, false)
            viewModel.selectedModel.value = model
            listener?.onItemSelected(model, model.originalCategory ?: "")
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retries a setup that was skipped because the fragment was not yet ready.
        if (!viewsInitialized) setupViews()
    }

    // Scrolls the category list to the named category and selects it
    internal fun scrollToCategory(categoryName: String) {
        val categories: List<CategoryModel>? = getViewModel().optionItems.value
        // The index counts categories up to the match. With [A, B, C], "B" gives 1 and an unknown
        // name gives 2, the last one. A null or empty list leaves -1.
        var index: Int = -1
        if (categories != null) {
            for (category in categories) {
                index++
                if (categoryName == category.category_name) break
            }
        }
        binding!!.filterLibraryList.smoothScrollToPosition(index)
        // Requires a non-empty category list, since -1 is not a valid index.
        getViewModel().updateSelection(getViewModel().optionItems.value!![index])
    }

    public companion object {
        public const val ZERO_FLAG: Int = 0
    }

    /**
     * The filter screen's side: a filter chosen, and a filter kept as or removed from the
     * favourites.
     */
    public interface FilterItemListener {
        public fun onItemSelected(selectedModel: FilterRecyclerModel, category: String)

        public fun onItemLongPressed(selectedModel: FilterRecyclerModel)

        public fun onItemDownloaded(selectedModel: FilterRecyclerModel)

        /** The favourite toggle (ClickDispatcher2 12): kept as, or removed from, the favourites. */
        public fun onFavoriteAdded(selectedModel: FilterRecyclerModel) = onItemLongPressed(selectedModel)

        public fun onFavoriteRemoved(selectedModel: FilterRecyclerModel) = onItemDownloaded(selectedModel)
    }
}
