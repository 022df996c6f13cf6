/*
 * Drives the border editing screen, with a colour tab, a border style tab and a size slider whose
 * events go to handlers built with this fragment. setupViews fills the colour list, starts loading
 * border models in a coroutine, wires the adapters and observes the view model's LiveData. It is
 * skipped when the fragment is not added and is rerun from onAttach. An impression tracker on the
 * style list is started there, suspended in onPause, resumed in onResume and cancelled in
 * onDestroyView.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.createViewModelLazy
import com.welvaria.photoeditor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BorderFragment :
    BaseBindingFragment3<BorderFragmentBinding, ModelSelectionViewModel2>() {
    companion object {
        /**
         * Companion sets are shared by every instance for the life of the process and keep
         * insertion order.
         */
        val sShownColorIds = LinkedHashSet<Int>()
        val sShownBorderIds = LinkedHashSet<Int>()
    }

    override fun getLayoutId(): Int = R.layout.border_fragment
    /**
     * Assigned only when the style list exists, which is why every use checks isInitialized first.
     */
    private lateinit var borderStyleImpressionAnalyticsHelper: ImpressionTracker
    /**
     * The JVM getter is renamed because a getter named getViewModel would clash with the
     * getViewModel override below.
     */
    @get:JvmName("borderViewModel")
    val viewModel by createViewModelLazy(
        ModelSelectionViewModel2::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = null
    )
    var lifecycleHelper: EditorListener? = null

    /** The fit screen's listener, set through lifecycleHelper before the fragment is shown. */
    val listener: EditorListener
        get() = lifecycleHelper!!
    /**
     * The slider's starting value, applied to the seek bar on each setupViews.
     */
    var barProgress = 10f
    private var isAttached = true
    /**
     * Cancelled before each relaunch and when the view is destroyed, so at most one load runs at a
     * time and none outlives the view.
     */
    private var borderModelsJob: Job? = null

    override fun onPause() {
        super.onPause()
        if (::borderStyleImpressionAnalyticsHelper.isInitialized) {
            borderStyleImpressionAnalyticsHelper.shutdownExecutor()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::borderStyleImpressionAnalyticsHelper.isInitialized) {
            // Rescheduling only a stopped check avoids running two periodic checks at once.
            if (borderStyleImpressionAnalyticsHelper.isScheduledTaskStopped()) {
                borderStyleImpressionAnalyticsHelper.schedulePeriodicCheck()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        borderModelsJob?.cancel()
        borderModelsJob = null
        if (::borderStyleImpressionAnalyticsHelper.isInitialized) {
            ImpressionTracker.cancelTracking(borderStyleImpressionAnalyticsHelper)
        }
    }
    override fun setupViews() {
        // When isAdded is false, setup is skipped. isAttached is cleared so onAttach runs it again.
        if (!isAdded) {
            isAttached = false
            return
        }
        isAttached = true


        // The first tab is selected by storing its view id as the selected index.
        getViewModel().selectedIndex.setValue(binding.firstTabButton.id)
        val seekBar = binding.seekBar

        seekBar?.setProgress(barProgress)
        val colorViewModel = getViewModel()
        // Two fixed entries always lead the default palette: a none choice with id -1 and a
        // gradient choice with id -2.
        val list =
            mutableListOf(
                ColorModel(
                    modelId = -1,
                    colorCodeStr = "",
                    isNone = true
                ),
                ColorModel(
                    modelId = -2,
                    colorCodeStr = "",
                    isGradient = true
                )
            )
        list.addAll(ColorPaletteBuilder.createDefaultPalette())

        colorViewModel.categories.setValue(list)

        val colorRecyclerView = binding.colorRecyclerView
        if (colorRecyclerView != null) {
            val colorAdapter = ItemAdapter<ColorModel>(R.layout.color_item_layout)
            colorAdapter.listener = BorderItemClickListener(this)
            colorRecyclerView.setAdapter(colorAdapter)
        }

        binding.seekBar?.setOnRangeChangedListener(SliderChangeHandler(this))

        val borderViewModel = getViewModel()
        val resultHandler = IgnoreResultFunction2
        // The context is read here on the calling thread, so the loading block does not call
        // requireContext itself.
        val context = requireContext()
        borderModelsJob?.cancel()
        borderModelsJob = ShapeMath.createScope().launch { ioThenMain({ borderViewModel.generateBorderModels(context) }, { resultHandler(Unit) }) }


        val styleRecyclerView = binding.styleRecyclerView
        if (styleRecyclerView != null) {
            val styleAdapter = ItemsAdapter<ImageOptions>(R.layout.fit_border_item_layout)
            styleAdapter.listener = StickerSelectListener(this)
            styleRecyclerView.setAdapter(styleAdapter)
            borderStyleImpressionAnalyticsHelper = ImpressionTracker(
                binding.styleRecyclerView,
                binding.styleRecyclerView.adapter as ItemsAdapter<ImageOptions>,
                requireContext()
            )
            // Without a billing holder the tracker gets true and 1000 as defaults.
            borderStyleImpressionAnalyticsHelper.start(
                FeatureType.Frame,
                false,
                (BillingHolder.billing?.isReady() ?: true),
                (BillingHolder.billing?.getCount() ?: 1000)
            )
        }

        val firstTabClickListener = ClickHandler4(4, this)
        binding.firstTabButton.setOnClickListener(firstTabClickListener)
        val secondTabClickListener = FragmentClickListener(this, 5)
        binding.secondTabButton.setOnClickListener(secondTabClickListener)
        // Every observer is bound to viewLifecycleOwner as its lifecycle owner.
        getViewModel().categories.observe(viewLifecycleOwner, CallbackDispatcher2(7, this))
        getViewModel().models.observe(viewLifecycleOwner, DelegatingCallback(5, this))
        getViewModel().selectedModelLiveData.observe(viewLifecycleOwner, CallbackDispatcher(2, this))
        getViewModel().isDownloaded.observe(viewLifecycleOwner, ChangeObserver(3, this))
    }

    override fun getViewModel(): ModelSelectionViewModel2 = viewModel

    /**
     * The colours of the colour tab (the view model's categories).
     */
    fun showCategories(categories: List<*>) {
        (binding.colorRecyclerView.adapter as? ItemAdapter<ColorModel>)?.submitList(categories as List<ColorModel>)
    }

    /**
     * Completes a setup that setupViews skipped earlier because the fragment was not yet added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!isAttached) {
            setupViews()
        }
    }
}
