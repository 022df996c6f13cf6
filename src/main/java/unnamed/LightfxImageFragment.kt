package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel
import com.draranor.photoeditor.views.views.blendviews.ColorSeekbar
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView
import com.draranor.photoeditor.views.views.photoview.ScalingImageView

/**
 * Wires the category and blend-mode lists and the intensity and color controls, and keeps the
 * blend view aligned with the image view's transforms.
 */
class LightfxImageFragment :
    BaseHiltFragment<FragmentLightfxBinding, LightfxImageViewModel>() {

    override val layoutId: Int
        get() = R.layout.efects_lightfx_image_fragment

    /**
     * ViewModelProvider returns the same instance scoped to this fragment, so every access through
     * this getter shares one view model.
     */
    override val viewModel: LightfxImageViewModel
        get() = ViewModelProvider(this).get(LightfxImageViewModel::class.java)

    var isActive: Boolean = false
    var pendingAction: Runnable? = null

    lateinit var lightFxImpressionAnalyticsHelper: ImpressionTracker
    var fxHelper: LightfxHelper? = null

    var sourceBitmap: Bitmap? = null

    var blendController: EffectSessionTracker? = null
    /**
     * Starts true; setupViews sets it false when the fragment is not added yet, so onAttach can
     * run setup again.
     */
    var isSetupDone: Boolean = true

    var currentTag = ""
    /**
     * Linked sets keep first-selection order and drop duplicates; both are reported on exit.
     */
    val selectedEffects = linkedSetOf<Any>()
    val selectedModes = linkedSetOf<Any>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        setScreenTransition(ScreenTransitionFactory(context).create())
    }

    override fun onPause() {
        super.onPause()
        // The lateinit tracker may never be assigned, and reading it unassigned throws.
        if (::lightFxImpressionAnalyticsHelper.isInitialized) {
            lightFxImpressionAnalyticsHelper.shutdownExecutor()
        }
    }

    override fun onDestroyView() {
        blendController?.stop()
        pendingAction = null
        ProcessingState.inProgress.i(false)
        binding!!.blendView.hueImage?.recycle()
        viewModel.let { viewModel ->
            if (viewModel.originalBitmap.value != viewModel.resultBitmap.value) {
                val resultBitmap = viewModel.resultBitmap.value
                resultBitmap?.recycle()
            }
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (::lightFxImpressionAnalyticsHelper.isInitialized) {
            lightFxImpressionAnalyticsHelper.apply {
                if (isScheduledTaskStopped()) {
                    schedulePeriodicCheck()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (::lightFxImpressionAnalyticsHelper.isInitialized) {
            lightFxImpressionAnalyticsHelper.cancelTracking()
        }
    }

    /**
     * Stops the session tracker, reports the selections, then closes the screen.
     */
    fun exitScreen() {
        UserActionTracker.track(UserAction.BACK)
        blendController?.stop()
        blendController?.report(selectedEffects, selectedModes)
        closeScreen(null, "LightfxImageFragment")
    }

    override fun setupViews() {
        // Not attached yet, so setup is marked pending and runs again from onAttach.
        if (!isAdded) {
            isSetupDone = false
            return
        }
        isSetupDone = true
        ScreenTracker.getInstance().setCurrentScreen("LightfxImageFragment")

        binding!!.backButton.setOnClickListener {
            exitScreen()
        }

        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            exitScreen()
        }

        binding!!.imageView.setListener(transformListener)

        // A null sourceBitmap leaves the view model's original bitmap untouched.
        sourceBitmap?.let { viewModel.originalBitmap.i(it) }


        updateToolbarVisibility()

        binding!!.categoryRecyclerView.setAdapter(ItemsAdapter<EffectCategory>(R.layout.effect_category_item_layout).apply {
            onItemClickListener = CategoryItemClickListener(this@LightfxImageFragment)
        })

        loadEffectCategories(viewModel, CategoriesLoadedCallback(this), CategoriesSource(null))

        binding!!.apply {
            eraseButton.setOnClickListener(clickListener)
            brushButton.setOnClickListener(clickListener)
        }

        binding!!.blendModeRecyclerView.setAdapter(BlendModeItemsAdapter<BlendMode2>(R.layout.effect_blending_mode_item_layout).apply {
            onItemClickListener = LightFxItemClickListener(this@LightfxImageFragment)
        })

        viewModel.blendModes.observe(viewLifecycleOwner, BlendModesObserver(this))


        // Same starting value that resetBlendControls restores.
        binding!!.intensitySeekBar.setProgress(255f)
        binding!!.intensitySeekBar.setOnRangeChangedListener(IntensitySliderListener(this))
        binding!!.colorSeekbar.setOnColorChangeListener(OnColorChangeHandler(this))
        binding!!.blendView.setBlendViewCallbacks(blendStateListener)

        binding!!.effectButton.setOnClickListener(EffectButtonClickListener(this))

        // Clears changes and the image transform but leaves blending on; the reset button below
        // turns blending off.
        binding!!.restoreButton.setOnClickListener {
            viewModel.isCleared.k(true)
            viewModel.hasChanges.k(false)
            binding!!.imageView.resetMatrix()
        }

        binding!!.resetButton.setOnClickListener {
            binding!!.blendView.toggleBlendState(false)
            resetBlendControls()
        }

        // Goes through clickListener, so it does nothing while isActive is false.
        binding!!.confirmButton.setOnClickListener {
            binding!!.eraseButton.callOnClick()
        }

        binding!!.compareButton.setOnTouchListener(PressToggleTouchListener(this))

        viewModel.apply {
            originalBitmap.observe(viewLifecycleOwner) {
                if (it != null) {
                    // Enabled once an original bitmap arrives; nothing here disables it again.
                    binding!!.eraseButton.isEnabled = true
                }
            }

            resultBitmap.observe(viewLifecycleOwner, ResultBitmapObserver(this@LightfxImageFragment))

            selectedCategoryName.observe(viewLifecycleOwner) {
                if (it != null) {
                    selectCategory(this@LightfxImageFragment, it)
                }
            }

            categories.observe(viewLifecycleOwner, CategoriesObserver(this@LightfxImageFragment))

            selectedEffect.observe(viewLifecycleOwner, SelectedEffectObserver(this@LightfxImageFragment))
        }
        ProcessingState.inProgress.observe(viewLifecycleOwner, BlendObserver(this))

        UserActionTracker.track(UserAction.FEATURE_LIGHTFX)
    }

    fun resetBlendControls() {
        binding!!.apply {
            intensitySeekBar.setProgress(255f)

            val seekbar: ColorSeekbar = colorSeekbar
            seekbar.currentColorIndex = seekbar.defaultColorIndex
            // Centers the thumb, e.g. barWidth 600 gives thumbX 300; invalidate is needed because
            // fields are set directly.
            seekbar.thumbX = seekbar.barWidth / 2
            seekbar.invalidate()

            val view: ImageBlendView = blendView
            // Hue value and paint filter are set to the same value so the view and its filter
            // agree.
            view.hueValue = -1f
            view.huePaint.setColorFilter(HueFilterFactory.create(-1f))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!isSetupDone) {
            setupViews()
        }
    }

    fun updateToolbarVisibility() {
        // Hidden first so the delayed transition animates the panel into its view-model state.
        if (binding!!.toolsPanel.visibility == View.VISIBLE) {
            binding!!.toolsPanel.visibility = View.GONE
        }
        val toolbarTransition = zm3()
        toolbarTransition.setDuration(300)
        toolbarTransition.addTarget(binding!!.toolsPanel)

        // Apply the transition
        TransitionManager.beginDelayedTransition(binding!!.rootLayout, toolbarTransition)

        // Throws if isToolsPanelVisible has no value yet.
        binding!!.toolsPanel.isVisible = viewModel.isToolsPanelVisible.value!!
    }

    val toolListener = BlendToolListener()

    inner class BlendToolListener : EraseToolsView.EffectEraseListener {

        override fun onEffectSelected(mode: BlendMode2) {
            binding!!.blendView.setImageBlendMode(mode, true)
            UserActionTracker.track(mode.toBlendModeType())
        }

        override fun onUndo() {
            binding!!.blendView.setEraseMode(22)
        }

        // Same steps as the restore button, plus turning blending off.
        override fun onRedo() {
            viewModel.isCleared.k(true)
            viewModel.hasChanges.k(false)
            binding!!.imageView.resetMatrix()
            binding!!.blendView.toggleBlendState(false)
        }

        override fun onReset() {

        }

        override fun onApply() {

        }

        override fun onStartTouch() {
            binding!!.blendView.setEraseMode(11)

        }

        override fun onBrushSizeChanged(value: Float) {
            binding!!.blendView.setSmoothness(value)
        }

        override fun onEraseSizeChanged(value: Float) {
            binding!!.blendView.setWidth(value)
        }
    }

    fun captureBlendState(): BlendSnapshot? {
        return try {
            val transformMatrix = binding!!.imageView.imageMatrix
            // The image matrix is copied so later image transforms do not change the snapshot.
            val transformMatrix1 = Matrix(transformMatrix)

            val blendMatrix = binding!!.blendView.getBlendMatrix()
            val blendingPaint = binding!!.blendView.getBlendingPaint()
            val canvasMatrix = binding!!.blendView.getCanvasMatrix()
            val mDrawBit = binding!!.blendView.getmDrawBit()
            val height = viewModel.originalBitmap.value!!.height
            val width = viewModel.originalBitmap.value!!.width

            BlendSnapshot(
                transformMatrix1,
                blendMatrix,
                blendingPaint,
                canvasMatrix,
                mDrawBit,
                height,
                width
            )
        } catch (e: Exception) {
            null
        }
    }


    val transformListener = TransformListener()

    inner class TransformListener : ImageBlendListenerBase {
        override fun onMove(dx: Float, dy: Float) {

            binding!!.blendView.apply {
                // Canvas and blend matrices move by the same delta so the overlay stays aligned.
                canvasMatrix.postTranslate(dx, dy)
                blendMatrix.postTranslate(dx, dy)
                invalidate()
            }
        }

        override fun onScale(sf: Float, px: Float, py: Float) {
            binding!!.blendView.zoomBy(sf, px, py)
        }

        override fun onDraw() {
            // Skips fitting when there is no bitmap or it was recycled, since it also becomes the
            // shader.
            if (viewModel.originalBitmap.value != null && !viewModel.originalBitmap.value!!.isRecycled) {
                fitBlendViewToImage(
                    viewModel.originalBitmap.value!!.height,
                    viewModel.originalBitmap.value!!.width
                )
            }
        }

        // Pairs with onZoomEnd: state is restored before a zoom and saved after it.
        override fun onZoomStart() {
            binding!!.blendView.restoreState()
        }

        override fun onZoomEnd() {
            binding!!.blendView.saveState()
        }

    }

    val clickListener: View.OnClickListener = View.OnClickListener {
        // Clicks are ignored until isActive; otherwise each click toggles the view's selected
        // state.
        if (!isActive)
            return@OnClickListener
        it.isSelected = !it.isSelected
    }

    companion object {
        @JvmStatic
        fun selectCategory(fragment: LightfxImageFragment, categoryName: String) {
            val index = fragment.viewModel.indexOfCategory(categoryName)
            fragment.binding!!.apply {
                categoryRecyclerView.c0(index)
                val model = fragment.viewModel
                model.onCategorySelected(fragment.viewModel.categories.value!![index])
            }

        }

    }

    /**
     * Fit-center scale: view 1080x1920 with bitmap 2000 wide, 3000 high gives min(0.64, 0.54) =
     * 0.54, so 1080 wide by 1620 high.
     */
    fun fitBlendViewToImage(bitmapHeight: Int, bitmapWidth: Int) {
        if (G || U) return
        if (isAdded) {
            val scaleFactorHeight = binding!!.imageView.height / bitmapHeight.toFloat()
            val scaleFactorWidth = binding!!.imageView.width / bitmapWidth.toFloat()

            val scale = Math.min(scaleFactorHeight, scaleFactorWidth)

            val height = bitmapHeight.toFloat() * scale
            val width = bitmapWidth.toFloat() * scale

            val imageView: ScalingImageView = binding!!.imageView
            binding!!.blendView.attachScalingView(
                imageView,
                height,
                width
            )
            binding!!.blendView.setShaderBitmap(viewModel.originalBitmap.value)
        }
    }


    val blendStateListener = BlendStateListener()

    inner class BlendStateListener : ImageBlendView.BlendViewCallback {
        override fun onBlendStart() {
            // isBlending stays true between start and end callbacks.
            viewModel.isBlending.k(true)
        }

        override fun onBlendEnd() {
            viewModel.isBlending.k(false)
        }
    }
}
