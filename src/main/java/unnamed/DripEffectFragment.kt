package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.View

import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel
import com.draranor.feature_effect.presentation.views.DripEffectView

import kotlin.math.min

class DripEffectFragment :
    BaseBindingFragment<DataBindingBase, DripEffectViewModel>() {

    val imageFitListener = ImageFitListener()
    var isSetupDone = true
    var isLoading = false
    var isPendingRefresh = false
    var pendingRunnable: Runnable? = null
    var selectedEffectId = ""
    var hasPendingTopEffect = false
    var hasPendingBottomEffect = false
    var isBitmapReady = false
    var dripEffectAdapter : DripProcessing? = null
    var dripStyleEffectImpressionAnalyticsHelper : ImpressionTracker? = null
    var dripBgEffectImpressionAnalyticsHelper : ImpressionTracker? = null
    var dripStickerEffectImpressionAnalyticsHelper : ImpressionTracker? = null
    var sourceBitmap: Bitmap? = null
    var effectPanelController : ImageSelectionCallback? = null
    var effectAction: DripEffectAction? = DripEffectAction(0)
    val styleImpressions = mutableSetOf<String>()
    val bgImpressions = mutableSetOf<String>()
    val stickerImpressions = mutableSetOf<String>()
    val stickerSelections = mutableSetOf<String>()
    val bgSelections = mutableSetOf<String>()
    val styleSelections = mutableSetOf<String>()
    var imageMatrix: Matrix = Matrix()

    override fun getViewModel(): DripEffectViewModel {
        return yc4(this).a(
            DripEffectViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repo = EditorRepository(requireContext())
        applyConfig(repo.getConfig())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Setup was skipped earlier because the fragment was not added yet
        if (!isSetupDone) {
            setupListeners()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.drip_effect_fragment
    }

    override fun setupListeners() {
        // When the fragment is not attached, the flag is cleared so that onAttach runs setup
        // again. Because the flag starts true, onAttach does nothing unless an earlier call bailed
        // out here.
        if (!isAdded) {
            isSetupDone = false
            return
        }
        isSetupDone = true
        d41.a().b("DripFragment")

        // A bitmap set before setup is pushed into the view model before the observers below are
        // registered, so they receive it as the current value.
        if (sourceBitmap != null) {
            getViewModel().bitmapData.i(sourceBitmap!!)
        }

        binding.imageView.setListener(imageFitListener)
        binding.imageView.setScaleEnable(false)

        binding.doneButton.setOnClickListener(GroupedClickListener(7, this))
        // The callback is tied to this fragment's lifecycle and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            DripBackPressedCallback(this)
        )
        binding.undoButton.setOnClickListener(SharedClickListener(6, this))
        binding.topTab.setOnClickListener(TabClickDispatcher(8, this))
        binding.styleTab.setOnClickListener(ClickDispatcher(8, this))
        binding.bgTab.setOnClickListener(ClickDispatcher2(7, this))
        getViewModel().selectedTopTabId.i(binding.topTab.id)
        getViewModel().selectedBottomTabId.i(binding.bottomTab.id)
        binding.stickerView.setEnableTouch(false)
        binding.stickerTab.setOnClickListener(ClickDispatcher3(8, this))
        binding.resetButton.setOnClickListener(ActionClickListener(7, this))
        getViewModel().bitmapData.e(
            viewLifecycleOwner,
            UiResultConsumer(5, this)
        )
        getViewModel().effectState.e(
            viewLifecycleOwner,
            ObserverAdapter(5, this)
        )

        getViewModel().maskState.e(
            viewLifecycleOwner,
            ViewCallbackDispatcher(7, this)
        )

        EffectProgressState.isRunning.e(
            viewLifecycleOwner,
            DispatchingCallback(7, this)
        )

        launchViewModelTask(
            viewModel = getViewModel(),
            block = DripEffectsLoadTask(null),
            onResult = EffectSetupLambda(this)
        )
        getViewModel().checkIsDripMask(requireContext())

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_DRIP)
    }

    companion object {

        @JvmStatic
        fun recordImpression(
            fragment: DripEffectFragment,
            eventCategory: EventCategory,
            effect: EffectConfigModel
        ) {
            // The per-category sets drop repeated ids. Every impression is still sent to the event
            // logger, including categories outside these three.
            when (eventCategory) {
                EventCategory.DRIP_STYLE ->
                    fragment.styleImpressions.add(effect.id)

                EventCategory.DRIP_BG ->
                    fragment.bgImpressions.add(effect.id)

                EventCategory.DRIP_STICKER ->
                    fragment.stickerImpressions.add(effect.id)

                else -> Unit
            }

            AnalyticsEventLogger.addEffectEvent(effect.id)
        }

        @JvmStatic
        fun getBinding(fragment: DripEffectFragment) = fragment.binding
    }



    override fun D2() {
        super.D2()
        dripStyleEffectImpressionAnalyticsHelper?.pauseTracking()
        dripStickerEffectImpressionAnalyticsHelper?.pauseTracking()
        dripBgEffectImpressionAnalyticsHelper?.pauseTracking()
    }

    override fun E2() {
        // The progress flag is cleared before super runs so that a stale "running" state does not
        // survive teardown.
        effectPanelController?.release()
        pendingRunnable = null
        effectAction = null
        EffectProgressState.isRunning.k(false)
        super.E2()
    }

    override fun L2() {
        super.L2()
        // Only trackers whose scheduled task has stopped are restarted, so a running schedule is
        // never started twice.
        if (dripStickerEffectImpressionAnalyticsHelper?.isScheduledTaskStopped() == true) dripStickerEffectImpressionAnalyticsHelper?.schedulePeriodicCheck()
        if (dripBgEffectImpressionAnalyticsHelper?.isScheduledTaskStopped() == true) dripBgEffectImpressionAnalyticsHelper?.schedulePeriodicCheck()
        if (dripStyleEffectImpressionAnalyticsHelper?.isScheduledTaskStopped() == true) dripStyleEffectImpressionAnalyticsHelper?.schedulePeriodicCheck()
    }

    override fun O2() {
        super.O2()
        dripStickerEffectImpressionAnalyticsHelper?.cancelTracking()
        dripBgEffectImpressionAnalyticsHelper?.cancelTracking()
        dripStyleEffectImpressionAnalyticsHelper?.cancelTracking()
    }

    fun updateEmptyStateVisibility() {

        // The spinner is hidden before the 100 ms transition starts. The transition then animates
        // only the final visibility, which is taken from isProcessing.
        if (binding.progressView.visibility == View.VISIBLE) {
            binding.progressView.visibility = View.GONE
        }
        val transition = zm3()
        transition.c = 100L
        transition.c(binding.progressView)
        c54.a(binding.rootView, transition)
        binding.progressView.visibility =
            if (getViewModel().isProcessing.d()!!) View.VISIBLE else View.GONE
    }

    fun applyPendingEffects() {
        if (hasPendingTopEffect) {
            val config = getViewModel().selectedStyleEffect
            // A missing config or status 4 applies the effect straight away after clearing the
            // current drip. Any other status downloads the effect instead. Both pending flags are
            // reset whichever branch runs.
            if (config == null || config.status == 4) {
                binding.dripEffectView.clearDrip()
                getViewModel().selectedStyleEffect?.let { getViewModel().applyStyleEffect(it, true, false) }
            } else {
                getViewModel().downloadEffect(getViewModel().selectedStyleEffect!!)
            }
            hasPendingTopEffect = false
        }

        if (hasPendingBottomEffect) {
            val config = getViewModel().selectedBgEffect
            if (config == null || config.status == 4) {
                val dripView: DripEffectView = binding.dripEffectView
                // The old background is recycled before its reference is dropped, and its rect is
                // reset to empty so nothing is drawn until a new one is applied.
                dripView.backgroundBitmap?.recycle()
                dripView.backgroundBitmap = null
                dripView.backgroundRect = RectF()
                dripView.invalidate()
                getViewModel().selectedBgEffect?.let { getViewModel().applyBgEffect(it, true, false) }
            } else {
                getViewModel().downloadEffect(getViewModel().selectedBgEffect!!)
            }
            hasPendingBottomEffect = false
        }

        // isProcessing must hold a value before updateEmptyStateVisibility runs, because that
        // method unwraps it with !!.
        getViewModel().isProcessing.k(false)
        updateEmptyStateVisibility()
    }

    fun reportSelectionState() {
        // The three lists share one order, style then background then sticker, so entries line up
        // by index.
        effectPanelController?.logSelections(
            listOf(styleImpressions,bgImpressions,stickerImpressions),
            listOf(styleSelections,bgSelections,stickerSelections),
            listOf(
                FeatureType.DripStyle,FeatureType.DripBg,FeatureType.DripSticker
            )
        )
    }

    fun selectEffectByName(
        name: String,
        isStyle: Boolean
    ) {
        val index =
            if (isStyle)
                getViewModel().styleCategories.d()
                    ?.indexOfFirst { it.categoryName == name }?: -1
            else
                getViewModel().bgCategories.d()
                    ?.indexOfFirst { it.categoryName == name } ?: -1

        // -1 covers both a category list with no value yet and a name that is not found. In either
        // case nothing is scrolled or selected.
        if (index == -1) return

        if (isStyle) {

            binding.styleList
                .c0(index)

            getViewModel().selectCategory(
                getViewModel().styleCategories.d()!![index],
                true
            )

        } else {

            binding.bgList
                .c0(index)

            getViewModel().selectCategory(
                getViewModel().bgCategories.d()!![index],
                false
            )
        }
    }

    inner class ImageFitListener : ImageBlendListenerBase {

        override fun onGestureStart() {}

        override fun onGestureEnd() {}

        override fun onDrag(dx: Float, dy: Float) {}

        override fun onLayoutChanged() {
            val bitmap = sourceBitmap ?: return

            val bitmapHeight = bitmap.height.toFloat()
            val bitmapWidth = bitmap.width.toFloat()
            val imageBoxHeight = binding.imageView.measuredHeight.toFloat()
            val imageBoxWidth = binding.imageView.measuredWidth.toFloat()

            // scaleX holds the height ratio and scaleY the width ratio; taking the smaller one
            // fits the whole bitmap inside the box. A 2000x1000 bitmap in a 1080x1080 box gives
            // ratios 1.08 and 0.54, so the image becomes 1080 wide and 540 high.
            val scaleX = imageBoxHeight / bitmapHeight
            val scaleY = imageBoxWidth / bitmapWidth
            val scaleFactor = min(scaleX, scaleY)

            val finalHeight = bitmapHeight * scaleFactor
            val finalWidth = bitmapWidth * scaleFactor

            // Center the fitted image bounds inside DripEffectView
            val rootX = binding.dripEffectView.measuredWidth / 2f - (finalWidth / 2f)
            val rootY = binding.dripEffectView.measuredHeight / 2f - (finalHeight / 2f)

            binding.dripEffectView.imageContainer.set(
                rootX,
                rootY,
                rootX + finalWidth,
                rootY + finalHeight
            )
            binding.dripEffectView.invalidate()

            // Keep a copy of the current image matrix
            imageMatrix = Matrix(binding.imageView.imageMatrix)
            // Height is passed first and width second, matching the order the sticker view
            // receives here.
            binding.stickerView.setImageDimensions(
                finalHeight.toInt(),
                finalWidth.toInt()
            )
        }

        override fun onScale(scale: Float, focusX: Float, focusY: Float) {}
    }
}
