package unnamed

import android.content.Context
import androidx.fragment.app.createViewModelLazy
import com.welvaria.photoeditor.R
import kotlinx.coroutines.launch

class BorderFragment :
    BaseBindingFragment3<BorderFragmentBinding, ModelSelectionViewModel2>() {
    companion object {
        private val sShownColorIds = LinkedHashSet<Int>()
        private val sShownBorderIds = LinkedHashSet<Int>()
    }

    override fun getLayoutId(): Int = R.layout.border_fragment
    private lateinit var borderStyleImpressionAnalyticsHelper: ImpressionTracker
    private val viewModel = createViewModelLazy(
        ModelSelectionViewModel2::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        null
    )
    private var lifecycleHelper: EditorListener? = null
    private var barProgress = 10f
    private var isAttached = true

    /**
     * The tracker exists only when styleRecyclerView was found, hence the isInitialized checks
     * here and below.
     */
    override fun onPause() {
        super.onPause()
        if (::borderStyleImpressionAnalyticsHelper.isInitialized) {
            borderStyleImpressionAnalyticsHelper.shutdownExecutor()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::borderStyleImpressionAnalyticsHelper.isInitialized) {
            // Reschedules only after a stop, so a resume without a pause does not schedule twice.
            if (borderStyleImpressionAnalyticsHelper.isScheduledTaskStopped()) {
                borderStyleImpressionAnalyticsHelper.schedulePeriodicCheck()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::borderStyleImpressionAnalyticsHelper.isInitialized) {
            ImpressionTracker.cancelTracking(borderStyleImpressionAnalyticsHelper)
        }
    }
    override fun setupViews() {
        // When r2() is false, setup is skipped. isAttached is cleared so onAttach runs it again.
        if (!r2()) {
            isAttached = false
            return
        }
        isAttached = true


        getViewModel().selectedIndex.setValue(binding.firstTabButton.id)
        val seekBar = binding.seekBar

        seekBar?.setProgress(barProgress)
        val colorViewModel = getViewModel()
        // The none (-1) and gradient (-2) entries always lead the list, ahead of the default
        // palette.
        val list =
            mutableListOf(
                ColorModel(
                    id = -1,
                    src = "",
                    isNone = true
                ),
                ColorModel(
                    id = -2,
                    src = "",
                    isGradient = true
                )
            )
        list.addAll(ColorPaletteBuilder.createDefaultPalette())

        colorViewModel.categories.setValue(list)

        val colorRecyclerView = binding.colorRecyclerView
        if (colorRecyclerView != null) {
            val colorAdapter = ItemsAdapter<ColorModel>(R.layout.color_item_layout)
            colorAdapter.listener = BorderItemClickListener(this)
            colorRecyclerView.setAdapter(colorAdapter)
        }

        binding.seekBar?.setOnRangeChangedListener(SliderChangeHandler(this))

        val borderViewModel = getViewModel()
        val resultHandler = IgnoreResultFunction2
        ShapeMath.createScope().launch(
            block = IoThenMainCoroutine(
                borderViewModel,
                resultHandler,
                GenerateBorderModelsContinuation(V2(), borderViewModel, null),
                null
            )
        )

        val styleRecyclerView = binding.styleRecyclerView
        if (styleRecyclerView != null) {
            val styleAdapter = RecyclerImpressionAdapter<ImpressionModel>(R.layout.fit_border_item_layout)
            styleAdapter.listener = StickerSelectListener(this)
            styleRecyclerView.setAdapter(styleAdapter)
            // Created only here, after the adapter is set, because the tracker reads the recycler
            // view's adapter.
            borderStyleImpressionAnalyticsHelper = ImpressionTracker(
                binding.styleRecyclerView,
                binding.styleRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>,
                V2()
            )
            // With no settings provider, tracking is on with an interval of 1000.
            borderStyleImpressionAnalyticsHelper.start(
                FeatureType.Frame,
                false,
                (ImpressionSettings.provider?.isEnabled() ?: true),
                (ImpressionSettings.provider?.getInterval() ?: 1000)
            )
        }

        val firstTabClickListener = ClickHandler4(4, this)
        binding.firstTabButton.setOnClickListener(firstTabClickListener)
        val secondTabClickListener = ClickHandler5(this, 5)
        binding.secondTabButton.setOnClickListener(secondTabClickListener)
        // Every observer is bound to o2() as its lifecycle owner.
        getViewModel().categories.observe(o2(), CallbackDispatcher2(7, this))
        getViewModel().models.observe(o2(), DelegatingCallback(5, this))
        getViewModel().selectedModelLiveData.observe(o2(), CallbackDispatcher(2, this))
        getViewModel().isDownloaded.observe(o2(), ChangeObserver(3, this))
    }

    override fun getViewModel(): ModelSelectionViewModel2 = viewModel.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // isAttached starts true, so only an attach after a skipped setup reruns it.
        if (!isAttached) {
            setupViews()
        }
    }
}
