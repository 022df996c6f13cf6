/*
 * Hosts the neon effect screen over a NeonEffectViewModel. setupViews wires the zoom view,
 * buttons, LiveData observers, the category and option lists and an impression tracker, then
 * launches loadEffects in the view's lifecycle scope. sourceBitmap should be set before
 * setupViews, since it seeds processedBitmap and sizes the mask clip. Done and back both hand a
 * selection set to imageSelectionCallback and remove the fragment tagged NEON_EFFECT_SCREEN.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel
import kotlin.math.min
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NeonEffectFragment : BaseBindingFragment3<NeonEffectBinding, NeonEffectViewModel>() {

    var neonProcessor: NeonProcessor? = null

    var pendingRunnable: Runnable? = null

    /**
     * Stays true after a setup attempt while attached; a call made before the fragment was added
     * sets it false so onAttach runs setupViews again.
     */
    var needsSetup: Boolean = true

    var sourceBitmap: Bitmap? = null

    var maskApplied: Boolean = false

    // Selection state

    var selectedKey: String = ""

    /**
     * Handed to imageSelectionCallback on back press, while appliedItems is handed over by the
     * done button.
     */
    val selectedItems: LinkedHashSet<Int> = LinkedHashSet()

    val appliedItems: LinkedHashSet<Int> = LinkedHashSet()

    /**
     * ViewModelProvider caches per fragment, so every call returns the same instance and all
     * callers share its state.
     */
    override fun getViewModel(): NeonEffectViewModel = ViewModelProvider(this).get(NeonEffectViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.neon_effect_fragment

    var imageSelectionCallback: ImageSelectionCallback? = null

    val maskListener = MaskLayoutListener()

    /**
     * Clears the callback and resets ProcessingFlags before recycling, and calls super last; the
     * isRecycled checks skip bitmaps that are already released.
     */
    override fun onDestroyView() {
        pendingRunnable = null
        ProcessingFlags.processingState.value = false
        imageSelectionCallback?.clear()
        val viewModel = getViewModel()

        viewModel.originalBitmap?.let { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        viewModel.neonBitmap?.let { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        super.onDestroyView()
    }

    var impressionHelper: AdjustImpressionTracker? = null
    var isReady: Boolean = false

    override fun setupViews() {
        if (isAdded.not()) {
            needsSetup = false
            return
        }
        needsSetup = true

        val bitmap = sourceBitmap
        if (bitmap != null) {
            getViewModel().processedBitmap.value = bitmap
        }

        binding.zoomView.setListener(maskListener)
        binding.zoomView.setScaleEnable(false)

        binding.doneButton.setOnClickListener {
            imageSelectionCallback?.clear()
            imageSelectionCallback?.onSelectionUpdated(appliedItems, LinkedHashSet<Int>())
            removeFragmentByTag(null, "NEON_EFFECT_SCREEN")
        }

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, ExitBackCallback(this))

        // Observers bound to viewLifecycleOwner end when the view is destroyed.
        getViewModel().processedBitmap.observe(viewLifecycleOwner, ViewCallback(4, this))
        getViewModel().previewBitmap.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))
        getViewModel().categoriesState.observe(viewLifecycleOwner, BindingObserver(this, 4))
        getViewModel().modelsState.observe(viewLifecycleOwner, EditorCallback2(8, this))
        getViewModel().selectedModelState.observe(viewLifecycleOwner, ResultDispatcher(10, this))
        getViewModel().resultBitmap.observe(viewLifecycleOwner, OnChangedObserver(11, this))
        PlanStore.planState.observe(viewLifecycleOwner, ObserverAdapter(9, this))
        ProcessingFlags.processingState.observe(viewLifecycleOwner, CallbackDispatcher2(12, this))
        updateProgressVisibility()

        val categoryAdapter = ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout)
        categoryAdapter.listener = NeonImpressionListener(this)
        binding.categoryRecyclerView.adapter = categoryAdapter

        val optionAdapter = ItemsAdapter<EffectItem>(R.layout.effect_image_item_layout)
        optionAdapter.listener = NeonItemClickListener(this)
        binding.optionRecyclerView.adapter = optionAdapter

        // Without an EffectModuleLoader engine, impression tracking starts disabled with an
        // interval of 30 minutes.
        impressionHelper = AdjustImpressionTracker(
            recyclerView = binding.optionRecyclerView,
            listener = binding!!.optionRecyclerView.adapter as ItemsAdapter<ImageOptions>,
            context = requireContext()
        ).apply {
            start(
                impressionType = FeatureType.Neon,
                shouldAccumulate = false,
                impressionTrackingEnabled = EffectModuleLoader.engine?.isReady() ?: false,
                impressionIntervalMinutes = EffectModuleLoader.engine?.getCount() ?: 30
            )
        }

        // Scroll listener for the option list
        val layoutManager =
            binding.optionRecyclerView.layoutManager as LinearLayoutManager
        // The cast needs the option list to use a LinearLayoutManager; any other manager throws
        // ClassCastException here.
        binding.optionRecyclerView.addOnScrollListener(ScrollPositionListener(this, layoutManager))

        binding.saveButton.setOnClickListener(ViewClickHandler2(4, this))
        binding.shareButton.setOnClickListener(ClickHandler3(6, this))
        binding.resetButton.setOnClickListener(ViewClickHandler(this, 6))
        val viewModel = getViewModel()
        val context = requireContext()
        // The context is read before launching, and the job is cancelled with the view's
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadEffects(context) }

        AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_NEON)
    }

    /** Set by the first tap on save; later taps do nothing. */
    var isSavingImage = false

    /**
     * The save button (ViewClickHandler2 4): once the neon is ready (NeonSaveImageCoroutine2 waits
     * while it is being applied), NeonSaveAction draws the layers shown on the photo.
     */
    fun saveImage() {
        if (isSavingImage) return
        isSavingImage = true
        val wait = NeonSaveImageCoroutine2(this)
        ShapeMath.createDefaultScope().launch { ioThenMain({ wait() }, NeonSaveAction(this@NeonEffectFragment)) }
    }

    /**
     * Hiding a visible overlay first makes the Fade start from GONE: visible with isLoading true
     * fades back in over 300 ms, visible with isLoading false vanishes at once. isLoading must
     * already hold a value, or the !! throws.
     */
    fun updateProgressVisibility() {
        if (binding.progressLayout.visibility == View.VISIBLE) {
            binding.progressLayout.visibility = View.GONE
        }
        TransitionManager.beginDelayedTransition(
            binding!!.rootLayout, Fade().apply {
                duration = 300
                addTarget(binding.progressLayout)
            }
        )
        binding.progressLayout.visibility =
            if (getViewModel().isLoading.value!!) View.VISIBLE else View.GONE
    }

    /**
     * Logs BACK and reports selectedItems rather than appliedItems before removing the screen.
     */
    fun onBackPressed() {
        AnalyticsHelper.addEvent(AnalyticsEvent.BACK)
        imageSelectionCallback?.clear()
        imageSelectionCallback?.onSelectionUpdated(selectedItems, LinkedHashSet<Int>())
        removeFragmentByTag(null, "NEON_EFFECT_SCREEN")
    }

    /**
     * Once the zoom view has laid out the image, fits sourceBitmap inside it keeping aspect ratio,
     * centers that box in neonEffectView as its clipRect and applies the current preview as mask;
     * with no sourceBitmap nothing happens.
     */
    inner class MaskLayoutListener: ImageBlendListenerBase {
        override fun onImageLaidOut() {
            sourceBitmap?.let { bitmap ->
                val bitmapHeight: Float = bitmap.height.toFloat()
                val bitmapWidth: Float = bitmap.width.toFloat()
                // Example: a 1000x2000 bitmap in a 1080x1920 zoom view gives scale min(0.96, 1.08)
                // = 0.96, so w = 960 and h = 1920; a 1080x1920 neon view then gets clip (60, 0,
                // 1020, 1920).
                val scale: Float = min(
                    binding.zoomView.measuredHeight / bitmapHeight,
                    binding.zoomView.measuredWidth / bitmapWidth
                )

                val h: Float = bitmapHeight * scale
                val w: Float = bitmapWidth * scale
                val left =
                    (binding.neonEffectView.measuredWidth / 2.0f) - (w / 2.0f)
                val top =
                    (binding.neonEffectView.measuredHeight / 2.0f) - (h / 2.0f)
                binding.neonEffectView.clipRect[left, top, left + w] = top + h

                binding.neonEffectView.invalidate()

                // previewBitmap may still be null and is passed to setMaskImage as it is.
                val previewBitmap = getViewModel().previewBitmap.value
                binding.neonEffectView.setMaskImage(previewBitmap)
                maskApplied = true
            }
        }

        override fun onGestureStart() {}

        override fun onGestureEnd() {}

        override fun onPan(dx: Float, dy: Float) {}

        override fun onScale(scale: Float, x: Float, y: Float) {}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!needsSetup) {
            setupViews()
        }
    }

    /**
     * onPause shuts down the tracker's executor and onStop cancels tracking; here
     * schedulePeriodicCheck runs only if isScheduledTaskStopped is true.
     */
    override fun onResume() {
        super.onResume()
        impressionHelper?.let {
            if (it.isScheduledTaskStopped()) {
                it.schedulePeriodicCheck()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        impressionHelper?.let { AdjustImpressionTracker.cancelTracking(it) }
    }

    override fun onPause() {
        super.onPause()
        impressionHelper?.shutdownExecutor()
    }

    companion object {
        @JvmField
        val DEFAULT_STATE: Int = 0
        /**
         * Scrolls the category list to the key's index and selects the category there;
         * categoriesState must hold a list and the index must lie in it, or the !! or list get
         * throws.
         */
        fun selectOption(fragment: NeonEffectFragment, key: String) {
            val index = fragment.getViewModel().findCategoryIndex(key)
            fragment.binding.categoryRecyclerView.scrollToPosition(index)
            fragment.getViewModel().selectCategory(fragment.getViewModel().categoriesState.value!![index])
        }
    }
}

val NeonEffectFragment.viewModel: NeonEffectViewModel
    get() = getViewModel()
