/*
 * Runs the background-effect editing screen: setupViews wires the buttons, back press, layout
 * listener and view model observers, mounts the erase panel and starts category loading. The inner
 * listeners route input into shared state: category picks go to the view model and the id sets,
 * erase panel commands and undo/redo flags pass between the panel and the erase view, and pinch
 * and pan gestures move the erase view. saveImage is guarded by the view model's isDone flag,
 * waits for isSelected to clear, then snapshots the effect view's geometry into BGEffectProcessing
 * and hands the mask to saveMask. The extensions at the end give binding views the names other
 * classes use.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import androidx.fragment.app.Fragment
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BgEffectFragment :
    BaseBindingFragment<BgEffectFragmentBinding, BGEffectViewModel>() {

    /**
     * Snapshot of the effect view's geometry, built only in saveImage.
     */
    var maskParams: BGEffectProcessing? = null
    /**
     * When set beforehand, setupViews pushes this bitmap into the view model's preview.
     */
    var pendingBitmap: Bitmap? = null
    /**
     * Receives the applied and saved ids; it is cleared on save, in clearBackground and when the
     * view is destroyed.
     */
    var maskTracker: ImageSelectionCallback? = null
    /**
     * Category of the last pick made with save set; other picks leave it unchanged.
     */
    var lastSelection: CutoutItem? = null
    /**
     * Category of the latest pick whatever its save flag, read by watchAdCallback.
     */
    var currentActionInfo: CutoutItem? = null
    @JvmField
    var pendingSave = false
    /**
     * Set false when setupViews runs before the fragment is added, so that onAttach runs it again.
     */
    var viewReady = true

    /**
     * Run after a watched ad for a locked background (the save button, FragmentClickListener2 4):
     * the background's category is recorded as unlocked under the key the save checks
     * ("bg_effect_"), then the image is saved.
     */
    @JvmField
    val watchAdCallback = Runnable {
        currentActionInfo?.let { EffectModuleLoader.engine?.setValue("bg_effect_", it.category) }
        saveImage()
    }

    /**
     * Pages whose impression tracking onPause stops.
     */
    val childFragments = arrayListOf<Fragment>()
    /**
     * Every background id picked, once each and in first-pick order, since a linked set drops
     * repeats.
     */
    val appliedIds = linkedSetOf<Int>()
    /**
     * Ids of the background that was current at each save, reported together with appliedIds to
     * maskTracker.
     */
    val selectedIds = linkedSetOf<Int>()
    /**
     * Stays -1 until the first pick.
     */
    var currentBgId = -1
    @JvmField
    var currentBgName = ""

    override fun getLayoutId(): Int = R.layout.bg_effect_fragment

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * The manager of the category pages (BgEffectFragment2), which the view pager shows.
     */
    fun getPagerHost(): androidx.fragment.app.FragmentManager = childFragmentManager

    /**
     * Forwards the erase view's two undo/redo flags to the erase panel's view model as enabled and
     * visible; nothing happens while no fragment holds the panel's tag.
     */
    inner class UndoRedoListener : BooleanChangeListener {
        override fun onPrimaryChanged(flag: Boolean) {
            childFragmentManager.findFragmentByTag("EffectEraseFragment")?.run {
                (this as EffectEraseFragment).getViewModel().enabled.value = flag
            }
        }

        override fun onSecondaryChanged(flag: Boolean) {
            childFragmentManager.findFragmentByTag("EffectEraseFragment")?.run {
                (this as EffectEraseFragment).getViewModel().visible.value = flag
            }
        }
    }

    /**
     * Turns erase panel commands into calls on the erase view, and commits or drops its strokes.
     */
    inner class EraseToolListener : EffectEraseFragment.EffectEraseListener, EffectEraseFragment.UndoHandler {

        /**
         * undo and onReset both step the erase view back one action, while onApply steps it
         * forward one.
         */
        override fun undo() {
            binding!!.eraseView.undoLastAction()
        }


        override fun onUndo() {
            binding!!.eraseView.isEraser = false
        }

        /**
         * Copies the erase view's updated mask into the effect view, then closes the erase panel
         * through the view model's isVisible.
         */
        override fun onRedo() {
            binding!!.bgEffectView.updateBitmap(binding!!.eraseView.getUpdatedMask())
            getViewModel().isVisible.value = false
        }

        override fun onReset() {
            binding!!.eraseView.undoLastAction()
        }

        override fun onApply() {
            binding!!.eraseView.redoLastAction()
        }

        /**
         * Touching the panel switches the erase view to eraser mode; onUndo switches it off.
         */
        override fun onStartTouch() {
            binding!!.eraseView.isEraser = true
        }

        override fun onEffectSelected(mode: BlendMode2?) {

        }

        override fun onBrushSizeChanged(i: Float) {
            binding!!.eraseView.setSmoothNess(i)
        }

        override fun onEraseSizeChanged(i: Float) {
            binding!!.eraseView.brushWidth = i
        }

        /**
         * Leaves erase mode without keeping the strokes (back): the erase view takes the effect
         * view's mask again and the erase panel closes.
         */
        fun cancelErase() {
            binding!!.eraseView.sourceBitmap = binding!!.bgEffectView.maskBitmap
            getViewModel().isVisible.value = false
        }
    }

    /**
     * Receives background picks from the category pages.
     */
    inner class BgPickListener : BgEffectFragment2.BgEffectSelectionListener {
        override fun onModelSelected(
            categoryModel: CutoutItem,
            overlayAsset: String,
            maskAsset: String,
            actionId: Int,
            save: Boolean
        ) {
            // Stored for every pick, so that a later ad unlock knows the category.
            currentActionInfo = categoryModel
            getViewModel().fetchBgBitmaps(overlayAsset, maskAsset)
            // A repeated id leaves the set unchanged but is still logged and made current.
            appliedIds.add(actionId)
            AnalyticsEventLogger.addEvent(actionId)
            currentBgId = actionId
            // Only a pick marked save updates the name and the last selection; a null name becomes
            // an empty string.
            if (save) {
                currentBgName = categoryModel.name ?: ""
                lastSelection = categoryModel
            }

        }

        override fun onSelectionCleared() {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.NO_BG_EFFECT)

            // Drops both effect layers: each bitmap is recycled before its reference is cleared,
            // so no other holder may draw it afterwards; the drawing rect returns to bgRect and
            // the view redraws.
            binding!!.bgEffectView.apply {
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

    /**
     * Moves the erase view with pinch and pan gestures so that its mask stays over the image.
     */
    inner class TransformListener : ImageBlendListenerBase {
        override fun onScale(scale: Float, centerX: Float, centerY: Float) {
            binding!!.eraseView.apply {
                // The matrix scales about the gesture center and density tracks the total zoom, so
                // at density 1.0 a 1.5 pinch gives 1.5.
                imageMatrix.postScale(scale, scale, centerX, centerY)
                RectUtil.scaleRect(clipRect, scale)
                density *= scale
                // Reassigning brushWidth to itself only has an effect through its setter, which
                // runs again after density has changed.
                brushWidth = brushWidth
            }
        }

        override fun onPan(offsetX: Float, offsetY: Float) {
            binding!!.eraseView.apply {
                // The matrix and the clip rect move by the same offsets, so they stay aligned.
                imageMatrix.postTranslate(offsetX, offsetY)
                clipRect.offset(offsetX, offsetY)
                invalidate()
            }
        }

        override fun onImageLaidOut() {
        }

        /**
         * Each gesture starts from the state stored at the end of the previous one, restored here
         * and saved in onGestureEnd, so the two calls must bracket every gesture.
         */
        override fun onGestureStart() {
            binding!!.eraseView.apply {
                imageMatrix.set(savedMatrix)
                clipRect.set(tempRect)
                density = zoomScale
            }
        }

        override fun onGestureEnd() {
            binding!!.eraseView.apply {
                savedMatrix.set(imageMatrix)
                tempRect.set(clipRect)
                zoomScale = density
            }
        }
    }

    val transformListener = TransformListener()
    val eraseListener = EraseToolListener()
    val bgPickListener = BgPickListener()
    val undoRedoListener = UndoRedoListener()

    /**
     * ViewModelProvider(this) returns the same fragment-scoped instance on each call, so every
     * getViewModel call shares state.
     */
    override fun getViewModel(): BGEffectViewModel =
        ViewModelProvider(this).get(BGEffectViewModel::class.java)


    override fun onDestroyView() {
        // The tracker is cleared and dropped before the view is torn down.
        maskTracker?.clear()
        maskTracker = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops impression tracking only on category pages that are still attached and not being
        // removed.
        childFragments.forEach {
            if (it is BgEffectFragment2 && it.isAdded && !it.isRemoving && !it.isDetached) {
                it.impressionAnalyticsHelper?.let { helper ->
                    ImpressionTracker.cancelTracking(helper)
                }
            }
        }
    }

    override fun setupViews() {
        // When called before attachment, it only marks the view as unready for onAttach.
        if (!isAdded) {
            viewReady = false
            return
        }
        viewReady = true

        // This is set before the observers below register; a LiveData observer receives the latest
        // value once it becomes active.
        pendingBitmap?.let { getViewModel().previewBitmap.value = it }

        binding!!.backBtn.setOnClickListener(ClickHandler(this, 7))

        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback3(this))

        binding!!.drawContainer.addOnLayoutChangeListener(PrepareDrawViewListener(this))

        binding!!.saveBtn.setOnClickListener(FragmentClickListener2(4, this))
        binding!!.eraseBtn.setOnClickListener(ActionClickListener(3, this))

        getViewModel().previewBitmap.observe(viewLifecycleOwner, CallbackAdapter(4, this))
        getViewModel().maskBitmap.observe(viewLifecycleOwner, ViewCallbackHandler(2, this))
        getViewModel().resultBitmap.observe(viewLifecycleOwner, ViewCallback(2, this))
        getViewModel().shapeItems.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        getViewModel().bitmapPair.observe(viewLifecycleOwner, BindingObserver(this, 1))

        getViewModel().loadWithCategoryBitmap(requireContext())


        // This tag is the one UndoRedoListener looks up.
        // The panel stays: erase mode shows it, and this screen's back press (BackPressedCallback3)
        // leaves erase mode, so the panel takes no back press of its own.
        val eraseFragment = EffectEraseFragment.create(6, 4, true, false).apply {
            listener = eraseListener
            undoHandler = eraseListener
        }
        showFragment(
            eraseFragment,
            binding!!.eraseToolsContainer.id,
            false,
            false,
            "EffectEraseFragment"
        )

        // One listener serves both compare buttons.
        val touchListener = ToggleTouchListener(this)
        binding!!.optionButton.setOnTouchListener(touchListener)
        binding!!.moveButton.setOnTouchListener(touchListener)

        binding!!.imageView.setListener(transformListener)
        binding!!.eraseView.setUndoRedoListener(undoRedoListener)

        getViewModel().loadCategories(requireActivity())

        ScreenTracker.getInstance().setCurrentScreen("BGEffectFragment")
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_BG_EFFECT)

    }

    /**
     * Leaves the screen: it logs the back event, reports the applied ids with an empty saved set,
     * and removes the fragment tagged BGEffectFragment.
     */
    fun clearBackground() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        maskTracker?.clear()
        maskTracker?.onSelectionUpdated(appliedIds, linkedSetOf())

        removeFragmentByTag(null, "BGEffectFragment")
    }

    fun saveImage() {
        // A second tap while a save is running returns here; isDone must already hold a value, or
        // !! throws.
        if (getViewModel().isDone.value!!) return
        getViewModel().isDone.value = true

        maskTracker?.clear()

        // The view lifecycle scope cancels this job when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
          ioThenMain(
            {
                // wait until the current selection has been processed
                while (true) {
                    if (getViewModel().isSelected.value!!) {
                        // Polls once per second while isSelected is true.
                        delay(1000)
                    } else {
                        break
                    }
                }
            },
            {
                // The wait may outlast the fragment, so the save only runs while it is still
                // added.
                if (!isDetached && !isRemoving && isAdded) {
                    selectedIds.add(currentBgId)
                    maskTracker?.onSelectionUpdated(appliedIds, selectedIds)
                    // The file name ends in the current time in milliseconds, for example
                    // bg_mask_12345.png under authKey's cache folder, so that successive saves get
                    // distinct names.
                    getViewModel().currentName =
                        EffectModuleLoader.authKey + "/cache/bg_mask_${System.currentTimeMillis()}.png"

                    // The rects are copied so that later changes in the view don't alter the
                    // snapshot; the last value is the preview's longer side, which is 1920 for a
                    // 1080 by 1920 preview.
                    maskParams = BGEffectProcessing(
                        getViewModel().currentName,
                        getViewModel().pathPair.first,
                        getViewModel().pathPair.second,
                        RectF(
                            binding!!.bgEffectView.maskRect
                        ),
                        binding!!.bgEffectView.rotateAngle,
                        RectF(binding!!.bgEffectView.mRect),
                        binding!!.bgEffectView.showBg,
                        binding!!.bgEffectView.width,
                        binding!!.bgEffectView.height,
                        maxOf(
                            getViewModel().previewBitmap.value!!.width, getViewModel().previewBitmap.value!!.height
                        )
                    )

                    getViewModel().saveMask(
                        binding!!.bgEffectView.maskBitmap,
                        getViewModel().currentName,
                        RectF(binding!!.bgEffectView.maskRect),
                        binding!!.bgEffectView.rotateAngle,
                        binding!!.bgEffectView.mRect,
                        binding!!.bgEffectView.showBg,
                        binding!!.bgEffectView.width, binding!!.bgEffectView.height,
                        maxOf(
                            getViewModel().previewBitmap.value!!.width,
                            getViewModel().previewBitmap.value!!.height
                        ),
                        binding!!.bgEffectView.backBitmap,
                        binding!!.bgEffectView.frontBitmap
                    )
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
                }
            })
        }
    }

    /**
     * Runs setupViews again if its first call came before the fragment was added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (!viewReady) {
            setupViews()
        }
    }


}

/* The background effect screen's views under the names its observers use. */
val BgEffectBinding.maskImageView: com.draranor.feature_effect.presentation.views.bg.BgEffectView
    get() = bgEffectView
val BgEffectBinding.loadingView: androidx.constraintlayout.widget.ConstraintLayout
    get() = mboundView9
val BgEffectFragmentBinding.effectImageView: com.draranor.photoeditor.views.views.photoview.CustomImageView
    get() = actionImageView

/*
 * The names the compare buttons' touch listener (ToggleTouchListener) uses: the photo layer shown while
 * a button is held, and the two views that stop drawing the edit meanwhile (effect layers, erase mask).
 */
val BgEffectFragmentBinding.bgLayer: com.draranor.photoeditor.views.views.photoview.CustomImageView
    get() = drawContainer
val BgEffectFragmentBinding.originalView: com.draranor.feature_effect.presentation.views.bg.BgEffectView
    get() = bgEffectView
val BgEffectFragmentBinding.resultView: com.draranor.feature_effect.presentation.views.bg.EraseView
    get() = eraseView
/**
 * Sets the erase view's showOriginal flag.
 */
fun com.draranor.feature_effect.presentation.views.bg.EraseView.setShowOriginal(show: Boolean) {
    showOriginal = show
}
/**
 * Property form of getViewModel.
 */
val BgEffectFragment.viewModel: BGEffectViewModel
    get() = getViewModel()
/* The back press's names (BackPressedCallback3): the view model, and the effect view as the editor view. */
fun BgEffectFragment.bgViewModel(): BGEffectViewModel = getViewModel()
val BgEffectFragmentBinding.editorView: com.draranor.feature_effect.presentation.views.bg.BgEffectView
    get() = bgEffectView
