package unnamed

import android.content.Context
import android.graphics.Bitmap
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
public class FilterToolsFragment : BaseToolFragment<FilterToolsFragmentBinding, ModelSelectionViewModel>() {
    public var previewBitmap: Bitmap? = null

    public var isFavorite: Boolean = false

    public var filterItemClickListener: FilterItemClickListener? = null

    public var isImpressionInitialized: Boolean = false

    public lateinit var filterImpressionAnalyticsHelper: ImpressionAnalyticsHelper

    public lateinit var glitchImpressionAnalyticsHelper: ImpressionAnalyticsHelper

    private val viewModel: ModelSelectionViewModel by viewModels()

    public val filterTabKey: String = "filter"

    public val glitchTabKey: String = "glitch"

    /**
     * Starts true; setupViews sets it false when it runs too early, and onAttach then retries.
     */
    public var viewsInitialized: Boolean = true

    override val layoutId: Int
        get() {
            return R.layout.filter_tools_fragment
        }

    public override fun getViewModel(): ModelSelectionViewModel {
        return viewModel
    }

    public override fun D2() {
        super.D2()
        // The isInitialized checks cover hooks that run before setupViews created the helpers.
        if (::filterImpressionAnalyticsHelper.isInitialized) {
            filterImpressionAnalyticsHelper.pause()
        }
        if (::glitchImpressionAnalyticsHelper.isInitialized) {
            glitchImpressionAnalyticsHelper.pause()
        }
    }

    public override fun E2() {
        super.E2()
    }

    public override fun L2() {
        super.L2()
        // Only helpers that exist and were paused get resumed.
        if (::filterImpressionAnalyticsHelper.isInitialized && filterImpressionAnalyticsHelper.isPaused()) {
            filterImpressionAnalyticsHelper.resume()
        }
        if (::glitchImpressionAnalyticsHelper.isInitialized && glitchImpressionAnalyticsHelper.isPaused()) {
            glitchImpressionAnalyticsHelper.resume()
        }
    }

    public override fun O2() {
        super.O2()
        // The helpers are stopped here rather than paused.
        if (::filterImpressionAnalyticsHelper.isInitialized) {
            filterImpressionAnalyticsHelper.stop()
        }
        if (::glitchImpressionAnalyticsHelper.isInitialized) {
            glitchImpressionAnalyticsHelper.stop()
        }
    }

    public override fun setupViews() {
        // Setup waits until the fragment is added; onAttach runs it again
        if (!areViewsInitialized) {
            viewsInitialized = false
            return
        }
        viewsInitialized = true

        viewModel.isFavorite.value = isFavorite
        // num holds a drawable resource id, here the outlined favorite icon.
        viewModel.num.value = R.drawable.ic_baseline_favorite_border_24
        with(receiver = viewBinding) {
            val categoryAdapter = BaseBindingAdapter<FilterCategory>(R.layout.category_item_layout)
            categoryAdapter.listener = CategoryItemListener(this@FilterToolsFragment)
            filterLibraryList.adapter = categoryAdapter
        }
        val context: Context = requireContext()
        val bitmap: Bitmap? = previewBitmap
        // Dispatchers.Main dispatches, so this starts after setupViews returns and the adapters
        // below already exist.
        MainScope().launch(
            block = MosaicSaveCoroutine(
                viewModel, FilterLoadCallback, FilterRecyclerModel(context, viewModel, bitmap)
            )
        )
        with(receiver = viewBinding) {
            val filterAdapter = RecyclerImpressionAdapter<ImpressionModel>(R.layout.gpu_filter_item)
            filterAdapter.listener = FilterItemListener(this@FilterToolsFragment)
            filterRecyclerView.adapter = filterAdapter
            // The cast requires the list to use a LinearLayoutManager; any other manager throws
            // ClassCastException.
            val layoutManager: LinearLayoutManager = filterRecyclerView.layoutManager as LinearLayoutManager
            filterRecyclerView.addOnScrollListener(CategoryScrollListener(this@FilterToolsFragment, layoutManager))
            val filterRecycler: RecyclerView = filterRecyclerView
            val filterImpressionAdapter = filterRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>
            // Storing the helper in the lateinit field lets the lifecycle hooks reach it from now
            // on.
            val filterHelper = ImpressionAnalyticsHelper(filterRecycler, filterImpressionAdapter, requireContext())
                .also { filterImpressionAnalyticsHelper = it }
            val collageSection: CollageSection = CollageSection.Filter
            val appImpressionConfig: AppImpressionConfig? = ImpressionConfigHolder.appImpressionConfig
            // Without a config, impressions are off and the threshold falls back to 30.
            val isImpressionEnabled: Boolean = appImpressionConfig?.isImpressionEnabled() ?: false
            val appImpressionConfig2: AppImpressionConfig? = ImpressionConfigHolder.appImpressionConfig
            // Both lists report under CollageSection.Filter.
            filterHelper.start(
                collageSection,
                false,
                isImpressionEnabled,
                appImpressionConfig2?.impressionThreshold() ?: 30
            )
            val glitchAdapter = RecyclerImpressionAdapter<ImpressionModel>(R.layout.gpu_filter_item)
            glitchAdapter.listener = GlitchItemListener(this@FilterToolsFragment)
            glitchRecyclerView.adapter = glitchAdapter
            val glitchRecycler: RecyclerView = glitchRecyclerView
            val glitchImpressionAdapter = glitchRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>
            // Stored in its lateinit field so the pause, resume and stop hooks cover the glitch
            // list too.
            val glitchHelper = ImpressionAnalyticsHelper(glitchRecycler, glitchImpressionAdapter, requireContext())
                .also { glitchImpressionAnalyticsHelper = it }
            val appImpressionConfig1: AppImpressionConfig? = ImpressionConfigHolder.appImpressionConfig
            val isImpressionEnabled1: Boolean = appImpressionConfig1?.isImpressionEnabled() ?: false
            val appImpressionConfig3: AppImpressionConfig? = ImpressionConfigHolder.appImpressionConfig
            glitchHelper.start(
                collageSection,
                false,
                isImpressionEnabled1,
                appImpressionConfig3?.impressionThreshold() ?: 30
            )
            // The filter tab shows flipper child 0 and the glitch tab child 1.
            filterTab.setOnClickListener { viewBinding.flipperDisplay.displayedChild = 0 }
            glitchTab.setOnClickListener { viewBinding.flipperDisplay.displayedChild = 1 }
        }
        // The full model list feeds both adapters; filteredModels below replaces only the filter
        // list.
        viewModel.models.observe(viewLifecycleOwner) { models ->
            val filterAdapter = viewBinding.filterRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>
            val glitchAdapter = viewBinding.glitchRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>

            filterAdapter.models = models
            glitchAdapter.models = models
        }
        viewModel.filteredModels.observe(viewLifecycleOwner) { models ->
            (viewBinding.filterRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>).models = models
        }
        viewModel.optionItems.observe(viewLifecycleOwner) { models ->
            (viewBinding.filterLibraryList.adapter as BaseBindingAdapter<FilterCategory>).models = models
        }
        // Removal events only redraw both lists; the models stay as they were set.
        viewModel.removeEvents.observe(viewLifecycleOwner) {
            viewBinding.filterRecyclerView.adapter?.notifyDataSetChanged()
            viewBinding.glitchRecyclerView.adapter?.notifyDataSetChanged()
        }
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            (viewBinding.filterLibraryList.adapter as BaseBindingAdapter<FilterCategory>).models = categories
        }
        // Added models replace the lists of both adapters.
        viewModel.addEvents.observe(viewLifecycleOwner) { models ->
            (viewBinding.filterRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>).models = models
            (viewBinding.glitchRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>).models = models
        }
        // The shared ResultHolder events also redraw both lists while the view lifecycle is
        // active.
        ResultHolder.events.observe(viewLifecycleOwner) {
            viewBinding.filterRecyclerView.adapter?.notifyDataSetChanged()
            viewBinding.glitchRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retries a setup that was skipped because the fragment was not yet ready.
        if (!viewsInitialized) setupViews()
    }

    // Scrolls the category list to the named category and selects it
    internal fun scrollToCategory(categoryName: String) {
        val categories: List<FilterCategory>? = getViewModel().categories.value
        // The index counts categories up to the match. With [A, B, C], "B" gives 1 and an unknown
        // name gives 2, the last one. A null or empty list leaves -1.
        var index: Int = -1
        if (categories != null) {
            for (category in categories) {
                index++
                if (categoryName == category.categoryName) break
            }
        }
        viewBinding.filterLibraryList.smoothScrollToPosition(index)
        // Requires a non-empty category list, since -1 is not a valid index.
        getViewModel().selectCategory(getViewModel().categories.value!![index])
    }

    public companion object {
        public const val ZERO_FLAG: Int = 0
    }

    public interface FilterItemClickListener {
        public fun onItemClicked(filter: FilterItem, name: String)

        public fun onItemLongClicked(filter: FilterItem)

        public fun onItemLoaded(filter: FilterItem)
    }
}
