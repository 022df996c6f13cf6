package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import androidx.fragment.app.Fragment
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel
import kotlinx.coroutines.delay

/**
 * Screen for picking a background effect, editing its mask and saving the result. Child fragments
 * are found by tag, so tags must match where they are shown.
 */
class BgEffectFragment :
    BaseBindingFragment<BgEffectFragmentBinding, BGEffectViewModel>() {

    var maskParams: BgEffectProcessing? = null
    var pendingBitmap: Bitmap? = null
    var maskTracker: ImageSelectionCallback? = null
    var lastSelection: SelectionRecord? = null
    var currentActionInfo: CutoutItem? = null
    var pendingSave = false
    /**
     * Starts true. setupViews sets it false when it runs before the fragment is added, and
     * onAttach then runs setup again.
     */
    var viewReady = true

    val childFragments = arrayListOf<Fragment>()
    /**
     * Linked sets keep insertion order and drop duplicate ids. appliedIds gets every picked id;
     * selectedIds gets only the id current at save.
     */
    val appliedIds = linkedSetOf<Int>()
    val selectedIds = linkedSetOf<Int>()
    /**
     * -1 until a background is picked.
     */
    var currentBgId = -1
    var currentBgName = ""

    override val layoutId = R.layout.bg_effect_fragment

    inner class UndoRedoListener : BooleanChangeListener {
        override fun onPrimaryChanged(flag: Boolean) {
            // Does nothing until the fragment shown in setupViews under this same tag is attached.
            childFragmentManager.findFragmentByTag("EffectEraseFragment")?.run {
                (this as EffectEraseFragment).viewModel.isEnabled.value = flag
            }
        }

        override fun onSecondaryChanged(flag: Boolean) {
            childFragmentManager.findFragmentByTag("EffectEraseFragment")?.run {
                (this as EffectEraseFragment).viewModel.isVisible.value = flag
            }
        }
    }

    inner class EraseToolListener : EffectEraseFragment.EffectEraseListener {

        override fun onUndo() {
            binding.V.setEraser(false)
        }

        override fun onRedo() {
            binding.S.updateBitmap(binding.V.getUpdatedMask())
            viewModel.isVisible.value = false
        }

        override fun onReset() {
            binding.V.undoLastAction()
        }

        override fun onApply() {
            binding.V.redoLastAction()
        }

        override fun onStartTouch() {
            binding.V.setEraser(true)
        }

        override fun onEffectSelected(mode: BlendMode2) {

        }

        override fun onBrushSizeChanged(i: Float) {
            binding.V.setSmoothNess(i)
        }

        override fun onEraseSizeChanged(i: Float) {
            binding.V.setBrushWidth(i)
        }
    }

    inner class BgPickListener : BgEffectFragment2.BgEffectSelectionListener {
        override fun onModelSelected(
            categoryModel: CutoutItem,
            overlayAsset: String,
            maskAsset: String,
            actionId: Int,
            save: Boolean
        ) {
            currentActionInfo = categoryModel
            viewModel.fetchBgBitmaps(overlayAsset, maskAsset)
            appliedIds.add(actionId)
            AnalyticsEventLogger.logEvent(actionId)
            currentBgId = actionId
            // Every pick updates currentBgId and appliedIds. Only a saving pick also updates the
            // name and the remembered selection.
            if (save) {
                currentBgName = categoryModel.name ?: ""
                lastSelection = SelectionRecord(categoryModel, this@BgEffectFragment)
            }

        }

        override fun onSelectionCleared() {
            AnalyticsEventLogger.logEvent(AnalyticsEvent.NO_BG_EFFECT)

            // Both bitmaps are recycled and then nulled, so later draws never reach recycled
            // pixels. mRect goes back to bgRect before the redraw.
            binding.S.apply {
                showBg = true
                backBitmap?.recycle()
                frontBitmap?.recycle()
                backBitmap = null
                frontBitmap = null
                mRect.set(bgRect)
                invalidate()
            }

        }

    }

    inner class TransformListener : TransformGestureListener {
        override fun onScale(scale: Float, centerX: Float, centerY: Float) {
            binding.V.apply {
                // savedRect and density are scaled by the same factor, and the brush width is set
                // again at the new density. Example: density 2 with scale 1.5 gives 3.
                imageMatrix.postScale(scale, scale, centerX, centerY)
                RectUtil.scaleRect(savedRect, scale)
                density *= scale
                setBrushWidth(brushWidth)
            }
        }

        override fun onTranslate(offsetX: Float, offsetY: Float) {
            binding.V.apply {
                imageMatrix.postTranslate(offsetX, offsetY)
                invalidate()
            }
        }

        override fun onTransformEnd() {
        }

        /**
         * Copies the stored matrix, rect and zoom into the live ones; onMatrixRestored copies the
         * other way.
         */
        override fun onMatrixSaved() {
            binding.V.apply {
                imageMatrix.set(savedMatrix)
                savedRect.set(tempRect)
                density = zoomScale
            }
        }

        override fun onMatrixRestored() {
            binding.V.apply {
                savedMatrix.set(imageMatrix)
                tempRect.set(savedRect)
                zoomScale = density
            }
        }
    }

    val transformListener = TransformListener()
    val eraseListener = EraseToolListener()
    val bgPickListener = BgPickListener()
    val undoRedoListener = UndoRedoListener()

    override val viewModel: BGEffectViewModel
        get() = getViewModel(BGEffectViewModel::class.java)


    override fun onDestroyView() {
        // Cleared before super so the tracker does not outlive the view.
        maskTracker?.clear()
        maskTracker = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        childFragments.forEach {
            // Only child fragments still attached and not being removed have their impression
            // tracking cancelled.
            if (it is BgEffectFragment2 && it.isAdded && !it.isRemoving && !it.isDetached) {
                it.impressionAnalyticsHelper?.let { helper ->
                    ImpressionTracker.cancelTracking(helper)
                }
            }
        }
    }

    override fun setupViews() {
        // onAttach can also call this. When not yet added, it marks the view not ready and leaves.
        if (!isAdded) {
            viewReady = false
            return
        }
        viewReady = true

        // A bitmap handed over before setup is pushed into the view model now.
        pendingBitmap?.let { viewModel.previewBitmap.value = it }

        binding.Q.setOnClickListener(DebouncedClickListener(this, 7))

        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback3(this))

        binding.b0.addOnLayoutChangeListener(PrepareDrawViewListener(this))

        binding.f0.setOnClickListener(FragmentClickListener(4, this))
        binding.T.setOnClickListener(ActionClickListener(3, this))

        viewModel.previewBitmap.observe(viewLifecycleOwner, CallbackAdapter(4, this))
        viewModel.maskBitmap.observe(viewLifecycleOwner, ViewCallbackHandler(2, this))
        viewModel.resultBitmap.observe(viewLifecycleOwner, ViewCallback(2, this))
        viewModel.shapeItems.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        viewModel.bitmapPair.observe(viewLifecycleOwner, BindingObserver(this, 1))

        viewModel.loadWithCategoryBitmap(requireContext())


        // This tag is the one UndoRedoListener looks up.
        val eraseFragment = EffectEraseFragment.Factory.create(6, 4, true, 3).apply {
            listener = eraseListener
        }
        showFragment(
            eraseFragment,
            binding.U.id,
            false,
            "EffectEraseFragment"
        )

        val touchListener = ToggleTouchListener(this)
        binding.g0.setOnTouchListener(touchListener)
        binding.h0.setOnTouchListener(touchListener)

        binding.Y.setListener(transformListener)
        binding.V.setUndoRedoListener(undoRedoListener)

        viewModel.loadCategories(requireActivity())

        FirebaseTracker.instance().log("BGEffectFragment")
        AnalyticsEventLogger.logEvent(AnalyticsEvent.FEATURE_BG_EFFECT)

    }

    fun clearBackground() {
        AnalyticsEventLogger.logEvent(AnalyticsEvent.BACK)
        maskTracker?.clear()
        // An empty selected set reports the applied ids with none saved.
        maskTracker?.notifyChanged(appliedIds, linkedSetOf())

        removeFragmentByTag(tag = "BGEffectFragment")
    }

    fun saveImage() {
        // isDone must already hold a value, or !! throws. Setting it true makes a second call
        // return at once.
        if (viewModel.isDone.value!!) return
        viewModel.isDone.value = true

        maskTracker?.clear()

        retrieveProgressBitmap(
            viewModel,
            {
                // wait until the current selection has been processed
                while (true) {
                    // Polls once a second until isSelected is false; isSelected must be non-null.
                    if (viewModel.isSelected.value!!) {
                        delay(1000)
                    } else {
                        break
                    }
                }
            },
            {
                // The fragment may have left during the wait, so the binding is read only while
                // still added.
                if (!isDetached && !isRemoving && isAdded) {
                    selectedIds.add(currentBgId)
                    maskTracker?.notifyChanged(appliedIds, selectedIds)
                    // The millisecond timestamp gives each save its own cache file.
                    viewModel.currentName =
                        AiSnapFactory.rootPath + "/cache/bg_mask_${System.currentTimeMillis()}.png"

                    // The rects are copied into new RectF objects, so later view changes do not
                    // alter these params.
                    maskParams = BgEffectProcessing(
                        viewModel.currentName,
                        viewModel.bgAssets.overlayAsset,
                        viewModel.bgAssets.maskAsset,
                        RectF(
                            binding.S.maskRect
                        ),
                        binding.S.rotateAngle,
                        RectF(binding.S.mRect),
                        binding.S.showBg,
                        binding.S.width,
                        binding.S.height,
                        maxOf(
                            viewModel.previewBitmap.value!!.width, viewModel.previewBitmap.value!!.height
                        )
                    )

                    viewModel.saveMask(
                        binding.S.maskBitmap,
                        viewModel.currentName,
                        RectF(binding.S.maskRect),
                        binding.S.rotateAngle,
                        binding.S.mRect,
                        binding.S.showBg,
                        binding.S.width, binding.S.height,
                        maxOf(
                            viewModel.previewBitmap.value!!.width,
                            viewModel.previewBitmap.value!!.height
                        ),
                        binding.S.backBitmap,
                        binding.S.frontBitmap
                    )
                    AnalyticsEventLogger.logEvent(AnalyticsEvent.PRE_SAVE)
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Repeats setup that bailed out because it ran before attach.
        if (!viewReady) {
            setupViews()
        }
    }


}
