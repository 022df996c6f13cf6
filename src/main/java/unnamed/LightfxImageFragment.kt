/*
 * Runs the light-fx editing screen: the photo in scalingImageView is overlaid by an ImageBlendView
 * whose matrices follow each pan and zoom through TransformListener, while the blend, intensity,
 * color and hue controls act on that view. The view model's LiveData (originalBitmap,
 * resultBitmap, previewBitmap, subEffects, categories, selectedEffect, blendModes) drive the UI
 * through observers registered in setupViews. setupViews needs the fragment added; if it is called
 * too early it clears isSetupDone, and onAttach runs it again. The impression tracker is paused in
 * onPause, restarted in onResume and cancelled in onStop, and onDestroyView clears blendController
 * and recycles bitmaps.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import kotlinx.coroutines.launch
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel
import com.draranor.photoeditor.views.views.blendviews.ColorSeekbar
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView
import com.draranor.photoeditor.views.views.photoview.ScalingImageView

class LightfxImageFragment :
    BaseBindingFragment3<FragmentLightfxBinding, LightfxImageViewModel>() {

    override fun getLayoutId(): Int = R.layout.efects_lightfx_image_fragment

    /**
     * Each call goes through a ViewModelProvider scoped to this fragment, so repeated calls in
     * this class get the same cached instance, not a new one.
     */
    override fun getViewModel(): LightfxImageViewModel =
        ViewModelProvider(this).get(LightfxImageViewModel::class.java)

    /**
     * Gates clickListener: while false, taps on the brush button leave its selected state
     * unchanged.
     */
    var isActive: Boolean = false
    /**
     * Action held back until applySelected runs it; applySelected and onDestroyView both clear it.
     */
    var pendingAction: Runnable? = null

    /**
     * Built in setupViews; the lifecycle callbacks check isInitialized because they can run when
     * setupViews returned early and never built it.
     */
    lateinit var lightFxImpressionAnalyticsHelper: ImpressionTracker

    /**
     * Never assigned in this class; if it is non-null when setupViews runs, it is posted to the
     * view model's originalBitmap.
     */
    var sourceBitmap: Bitmap? = null

    /**
     * Gets clear() on view destroy, and on exit gets clear() followed by the selected effect and
     * mode sets.
     */
    var blendController: ImageSelectionCallback? = null

    /**
     * The light fx being saved, handed to blendController with the result.
     */
    var fxHelper: LightFxEffect? = null
    /**
     * Starts true and goes false only when setupViews runs before the fragment is added, which
     * makes onAttach call setupViews again.
     */
    var isSetupDone: Boolean = true

    var currentTag = ""
    /**
     * Insertion-ordered sets without duplicates, passed to blendController.onSelectionUpdated when
     * the screen exits.
     */
    val selectedEffects = linkedSetOf<Int>()
    val selectedModes = linkedSetOf<Int>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Shuts the tracker's executor; onResume schedules its periodic check again if the tracker
     * reports the task stopped.
     */
    override fun onPause() {
        super.onPause()
        if (::lightFxImpressionAnalyticsHelper.isInitialized) {
            lightFxImpressionAnalyticsHelper.shutdownExecutor()
        }
    }

    /**
     * Releases resources before super: resultBitmap is recycled only when it differs from
     * originalBitmap, so the photo still held by originalBitmap is not recycled with it.
     */
    override fun onDestroyView() {
        blendController?.clear()
        pendingAction = null
        // Resets the shared processing flag when this screen's view goes away.
        ProcessingFlags.processingState.value = false
        binding!!.blendView.hueImage?.recycle()
        getViewModel().let { viewModel ->
            if (getViewModel().originalBitmap.value != viewModel.resultBitmap.value) {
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

    /**
     * Goes further than onPause and cancels tracking through ImpressionTracker.cancelTracking.
     */
    override fun onStop() {
        super.onStop()
        if (::lightFxImpressionAnalyticsHelper.isInitialized) {
            ImpressionTracker.cancelTracking(lightFxImpressionAnalyticsHelper)
        }
    }

    /**
     * Shared by the back button and system back: it logs BACK, clears blendController, then
     * reports the selected effect and mode sets to it before removing this fragment by its tag.
     */
    fun exitScreen() {
        AnalyticsHelper.addEvent(AnalyticsEvent.BACK)
        blendController?.clear()
        blendController?.onSelectionUpdated(selectedEffects, selectedModes)
        removeFragmentByTag(null, "LightfxImageFragment")
    }

    /**
     * Applies the selected light fx once its lock is lifted (a watched ad): runs the action held
     * back while it was locked.
     */
    fun applySelected() {
        val action = pendingAction
        // Cleared before running, so a repeated call, or an action that stores a new
        // pendingAction, doesn't rerun the old one.
        pendingAction = null
        action?.run()
    }

    /**
     * Needs the fragment added, since it uses requireActivity and requireContext; if it isn't, the
     * call is recorded for onAttach and returns.
     */
    override fun setupViews() {
        if (!isAdded) {
            isSetupDone = false
            return
        }
        isSetupDone = true
        ScreenTracker.getInstance().setCurrentScreen("LightfxImageFragment")

        binding!!.backButton.setOnClickListener {
            exitScreen()
        }

        // Registered with this fragment as lifecycle owner, so system back reaches exitScreen only
        // while the fragment is at least started, and the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            exitScreen()
        }

        // Forwards pans, zooms, layout and gesture start and end on the photo to the blend view.
        binding!!.scalingImageView.setListener(transformListener)

        // postValue delivers on the main thread after this call, so the originalBitmap observers
        // registered further down in setupViews still receive the bitmap.
        sourceBitmap?.let { getViewModel().originalBitmap.postValue(it) }


        updateToolbarVisibility()

        binding!!.effectsList.setAdapter(ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout).apply {
            listener = LightFxItemClickListener(this@LightfxImageFragment)
        })
        // optionsList's adapter is then cast to ItemsAdapter<ImageOptions> for the impression
        // tracker, which starts with readiness false and a count of 30 when
        // EffectModuleLoader.engine is null.
        binding!!.optionsList.setAdapter(ItemsAdapter<MenuItemModel>(R.layout.effect_image_item_layout).apply {
            listener = LightfxEffectClickListener(this@LightfxImageFragment)
        })
        // effect impression, as the neon screen starts its own
        lightFxImpressionAnalyticsHelper = ImpressionTracker(binding!!.optionsList, binding!!.optionsList.adapter as ItemsAdapter<ImageOptions>, requireContext())
            .also { it.start(FeatureType.Lightfx, false, EffectModuleLoader.engine?.isReady() ?: false, EffectModuleLoader.engine?.getCount() ?: 30) }
        // The cast requires optionsList to use a LinearLayoutManager; any other layout manager
        // throws ClassCastException here.
        binding!!.optionsList.addOnScrollListener(BannerScrollListener(this, binding!!.optionsList.layoutManager as androidx.recyclerview.widget.LinearLayoutManager))

        val loadingViewModel = getViewModel()
        // Launched in the view lifecycle scope, so loading is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadingViewModel.loadEffects() }

        binding.apply {
            eraseButton.setOnClickListener(FragmentClickHandler(9, this@LightfxImageFragment))
            // The brush button toggles its own selected state, but only while isActive is true.
            brushButton.setOnClickListener(clickListener)
        }

        binding!!.secondaryList.setAdapter(ItemAdapter<EffectBlendingMode>(R.layout.effect_blending_mode_item_layout).apply {
            listener = EffectItemClickListener3(this@LightfxImageFragment)
        })

        getViewModel().blendModes.observe(viewLifecycleOwner, BlendModesObserver(this))


        // Full intensity, 255, the same value resetBlendControls restores.
        binding!!.intensitySeekBar.setProgress(255f)
        binding!!.intensitySeekBar.setOnRangeChangedListener(IntensitySliderListener(this))
        binding!!.colorSeekBar.setOnColorChangeListener(OnColorChangeHandler(this))
        // blendStateListener mirrors blend start and end into the view model's isBlending.
        binding!!.blendView.setBlendViewCallbacks(blendStateListener)

        binding!!.effectButton.setOnClickListener(EffectButtonClickListener(this))

        // Marks the view model cleared with no changes and resets zoom; BlendToolListener.onRedo
        // does the same and also turns blending off.
        binding!!.restoreButton.setOnClickListener {
            getViewModel().isCleared.value = true
            getViewModel().hasChanges.value = false
            binding!!.scalingImageView.resetZoom()
        }

        // Turns blending off and returns intensity, color and hue to their defaults.
        binding!!.resetButton.setOnClickListener {
            binding!!.blendView.toggleBlendState(false)
            resetBlendControls()
        }

        // Saves the light fx over the photo and hands the result back.
        binding!!.applyButton.setOnClickListener {
            ActionClickListener(8, this).onClick(it)
        }

        binding!!.previewImage.setOnTouchListener(PressToggleTouchListener(this))

        getViewModel().apply {
            // originalBitmap has two observers: this one ignores null and only enables erasing
            // once a bitmap exists, while EditorCallback2 below receives every value.
            originalBitmap.observe(viewLifecycleOwner) {
                if (it != null) {
                    binding!!.eraseButton.isEnabled = true
                }
            }

            originalBitmap.observe(viewLifecycleOwner, EditorCallback2(7, this@LightfxImageFragment))
            resultBitmap.observe(viewLifecycleOwner, OnChangedObserver(10, this@LightfxImageFragment))
            previewBitmap.observe(viewLifecycleOwner, ResultDispatcher(9, this@LightfxImageFragment))
            subEffects.observe(viewLifecycleOwner, UiResultConsumer(6, this@LightfxImageFragment))

            // Each non-null category name becomes a scroll of the effects list and a category
            // update through selectCategory.
            selectedCategoryName.observe(viewLifecycleOwner) {
                if (it != null) {
                    selectCategory(this@LightfxImageFragment, it)
                }
            }

            categories.observe(viewLifecycleOwner, CategoriesObserver(this@LightfxImageFragment))

            selectedEffect.observe(viewLifecycleOwner, SelectedEffectObserver(this@LightfxImageFragment))
        }
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_LIGHTFX)
    }

    /**
     * Restores the defaults: intensity 255, the color seekbar's default color with its thumb at
     * half of barWidth (a bar 600 wide puts it at 300), and hueDegree -1, with the paint's color
     * filter rebuilt from that same -1 so the two stay in step.
     */
    fun resetBlendControls() {
        binding.apply {
            intensitySeekBar.setProgress(255f)

            val seekbar: ColorSeekbar = colorSeekBar
            seekbar.currentColorIndex = seekbar.defaultColorIndex
            seekbar.thumbX = seekbar.barWidth / 2
            // Needed because the index and thumb position were set directly, which doesn't redraw
            // the bar.
            seekbar.invalidate()

            val view: ImageBlendView = blendView
            view.hueDegree = -1f
            view.blendingPaint.setColorFilter(HueFilterFactory.create(-1f))
        }
    }

    /**
     * Second chance for setupViews when an earlier call found the fragment not yet added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!isSetupDone) {
            setupViews()
        }
    }

    /**
     * frameLayout is set to GONE before the 300 ms fade starts on rootLayout, so the start scene
     * records it hidden; if isToolsPanelVisible is true, it then fades in even when it was showing
     * before.
     */
    fun updateToolbarVisibility() {
        if (binding!!.frameLayout.visibility == View.VISIBLE) {
            binding!!.frameLayout.visibility = View.GONE
        }
        val toolbarTransition = Fade()
        toolbarTransition.setDuration(300)
        toolbarTransition.addTarget(binding!!.frameLayout)

        // Apply the transition
        TransitionManager.beginDelayedTransition(binding!!.rootLayout, toolbarTransition)

        // isToolsPanelVisible must already hold a value, or !! throws.
        binding!!.frameLayout.isVisible = getViewModel().isToolsPanelVisible.value!!
    }

    /**
     * Exposed as a plain Java field; implements EffectEraseFragment.EffectEraseListener against
     * this fragment's blend view.
     */
    @JvmField
    val toolListener = BlendToolListener()

    inner class BlendToolListener : EffectEraseFragment.EffectEraseListener {

        override fun onEffectSelected(mode: BlendMode2?) {
            // Null modes are ignored; otherwise the event is named BLEND_MODE_ plus the enum name
            // (a mode named X is logged as BLEND_MODE_X), and valueOf throws
            // IllegalArgumentException if AnalyticsEvent has no such constant.
            if (mode == null) return
            binding!!.blendView.setImageBlendMode(mode, true)
            AnalyticsEventLogger.addEvent(AnalyticsEvent.valueOf("BLEND_MODE_" + mode.name))
        }

        override fun onUndo() {
            binding!!.blendView.setEraseMode(22)
        }

        override fun onRedo() {
            getViewModel().isCleared.value = true
            getViewModel().hasChanges.value = false
            binding!!.scalingImageView.resetZoom()
            binding!!.blendView.toggleBlendState(false)
        }

        override fun onReset() {

        }

        override fun onApply() {

        }

        override fun onStartTouch() {
            binding!!.blendView.setEraseMode(11)

        }

        // Brush size drives the blend view's smoothness, while erase size below drives its width.
        override fun onBrushSizeChanged(value: Float) {
            binding!!.blendView.setSmoothness(value)
        }

        override fun onEraseSizeChanged(value: Float) {
            binding!!.blendView.setWidth(value)
        }
    }

    /**
     * Snapshots the blend state: imageMatrix and the blend and canvas matrices are copied into new
     * Matrix objects, so later pans and zooms don't alter the snapshot, but the paint and draw
     * bitmap are the view's own objects. Any exception, such as a missing originalBitmap failing
     * the !!, yields null.
     */
    fun captureBlendState(): ImageBlendingConfiguration? {
        return try {
            val transformMatrix = binding!!.scalingImageView.imageMatrix
            val transformMatrix1 = Matrix(transformMatrix)

            val blendMatrix = Matrix(binding!!.blendView.blendMatrix)
            val blendingPaint = binding!!.blendView.blendingPaint
            val canvasMatrix = Matrix(binding!!.blendView.canvasMatrix)
            val mDrawBit = binding!!.blendView.getmDrawBit()
            val height = getViewModel().originalBitmap.value!!.height
            val width = getViewModel().originalBitmap.value!!.width

            ImageBlendingConfiguration(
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
        // Canvas and blend matrices get the same post-translation, so the light layer stays
        // aligned with the photo; dx = 10 moves both 10 px right before the redraw.
        override fun onPan(dx: Float, dy: Float) {

            binding!!.blendView.apply {
                canvasMatrix.postTranslate(dx, dy)
                blendMatrix.postTranslate(dx, dy)
                invalidate()
            }
        }

        override fun onScale(sf: Float, px: Float, py: Float) {
            binding!!.blendView.zoomBy(sf, px, py)
        }

        // Fits the blend view only while a live, non-recycled original bitmap exists, because
        // fitting reads its size and uses it as the shader.
        override fun onImageLaidOut() {
            if (getViewModel().originalBitmap.value != null && !getViewModel().originalBitmap.value!!.isRecycled) {
                fitBlendViewToImage(
                    getViewModel().originalBitmap.value!!.height,
                    getViewModel().originalBitmap.value!!.width
                )
            }
        }

        // Pairs with onGestureEnd: state is restored before a zoom and saved after it.
        override fun onGestureStart() {
            binding.blendView.restoreState()
        }

        override fun onGestureEnd() {
            binding.blendView.saveState()
        }

    }

    /**
     * Flips the tapped view's selected state, and does nothing while isActive is false.
     */
    val clickListener: View.OnClickListener = View.OnClickListener {
        if (!isActive)
            return@OnClickListener
        it.isSelected = !it.isSelected
    }

    companion object {
        /**
         * Looks up the category's index by name, scrolls the effects list there and selects the
         * category at that index; categories must already hold a value, and the index must be
         * valid for it, or the lookup throws.
         */
        @JvmStatic
        fun selectCategory(fragment: LightfxImageFragment, categoryName: String) {
            val index = fragment.getViewModel().findCategoryIndex(categoryName)
            fragment.binding!!.apply {
                effectsList.scrollToPosition(index)
                val model = fragment.getViewModel()
                model.updateCategory(fragment.getViewModel().categories.value!![index])
            }

        }

    }

    /**
     * Fits the bitmap inside scalingImageView, keeping its aspect ratio by taking the smaller axis
     * scale: a 1000 wide, 2000 high bitmap in a 500 by 800 view scales 0.4 by height and 0.5 by
     * width, so 0.4 wins, giving an 800 high, 400 wide area.
     */
    fun fitBlendViewToImage(bitmapHeight: Int, bitmapWidth: Int) {
        // Does nothing when the fragment isn't added.
        if (isAdded) {
            val scaleFactorHeight = binding!!.scalingImageView.height / bitmapHeight.toFloat()
            val scaleFactorWidth = binding!!.scalingImageView.width / bitmapWidth.toFloat()

            val scale = Math.min(scaleFactorHeight, scaleFactorWidth)

            val height = bitmapHeight.toFloat() * scale
            val width = bitmapWidth.toFloat() * scale

            val imageView: ScalingImageView = binding!!.scalingImageView
            binding!!.blendView.attachScalingView(
                imageView,
                height,
                width
            )
            // The shader is set after attachScalingView, from the same originalBitmap whose size
            // was just fitted.
            binding!!.blendView.setShaderBitmap(getViewModel().originalBitmap.value)
        }
    }


    /**
     * Sets isBlending true between the blend view's onBlendStart and onBlendEnd, so view model
     * observers can see when blending is running.
     */
    val blendStateListener = BlendStateListener()

    inner class BlendStateListener : ImageBlendView.BlendViewCallbacks {
        override fun onBlendStart() {
            getViewModel().isBlending.value = true
        }

        override fun onBlendEnd() {
            getViewModel().isBlending.value = false
        }
    }
}

/**
 * A second name for the same binding type.
 */
typealias LightfxImageBinding = FragmentLightfxBinding

/** The photo under the light layer. */
val FragmentLightfxBinding.imageView: com.draranor.photoeditor.views.views.photoview.ScalingImageView
    get() = scalingImageView

/** The locked-item bar (proLayout: pro button and watch-ad button) under the plan observer's name. */
val FragmentLightfxBinding.statusView: android.widget.LinearLayout
    get() = bottomLayout
