/*
 * Runs a drip-effect editing screen: it shows the source bitmap in an image view and fits a
 * DripEffectView and a sticker view over the same centered bounds. setupViews wires the buttons to
 * listener objects and observes the view model's preview, mask and result bitmaps and a shared
 * running flag. It can only run once the fragment is added; otherwise it is retried from onAttach.
 * Per-type impression and selection sets are gathered while the screen is used and handed to
 * effectPanelController when a save starts. The three impression trackers are stopped on pause and
 * stop, and rescheduled on resume.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import kotlinx.coroutines.launch

import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel
import com.draranor.feature_effect.presentation.views.DripEffectView

import kotlin.math.min

class DripEffectFragment :
    BaseBindingFragment3<DripEffectBindingBase, DripEffectViewModel>() {

    /**
     * Registered on imageView in setupViews; its onImageLaidOut recomputes the overlay bounds each
     * time the image is laid out.
     */
    val imageFitListener = ImageFitListener()
    /**
     * Starts true, so onAttach calls setupViews again only after an earlier call returned early
     * because the fragment was not yet added.
     */
    var isSetupDone = true
    var isLoading = false
    var isPendingRefresh = false
    /**
     * Set to null in onDestroyView so no runnable is held past the view.
     */
    var pendingRunnable: Runnable? = null
    var selectedEffectId = ""
    /**
     * Set elsewhere; applyPendingEffects reads each flag once and resets it to false.
     */
    var hasPendingTopEffect = false
    var hasPendingBottomEffect = false
    var isBitmapReady = false
    var dripEffectAdapter : DripProcessing? = null
    var dripStyleEffectImpressionAnalyticsHelper : ImpressionTracker? = null
    var dripBgEffectImpressionAnalyticsHelper : ImpressionTracker? = null
    var dripStickerEffectImpressionAnalyticsHelper : ImpressionTracker? = null
    /**
     * Alias with no backing field of its own: reading or writing it goes through
     * dripStickerEffectImpressionAnalyticsHelper.
     */
    var stickerImpressionAnalyticsHelper: ImpressionTracker?
        get() = dripStickerEffectImpressionAnalyticsHelper
        set(value) { dripStickerEffectImpressionAnalyticsHelper = value }
    /**
     * Null means onImageLaidOut returns early and no preview bitmap is pushed in setupViews.
     */
    var sourceBitmap: Bitmap? = null
    var effectPanelController : ImageSelectionCallback? = null
    /**
     * Filled by recordImpression by item type; a set keeps each effect id once.
     */
    val styleImpressions = mutableSetOf<Int>()
    val bgImpressions = mutableSetOf<Int>()
    val stickerImpressions = mutableSetOf<Int>()
    /**
     * The selection sets reach onSectionsChanged in the order style, background, sticker, which
     * matches the impression lists.
     */
    val stickerSelections = mutableSetOf<Int>()
    val bgSelections = mutableSetOf<Int>()
    val styleSelections = mutableSetOf<Int>()
    var imageMatrix: Matrix = Matrix()

    override fun getViewModel(): DripEffectViewModel {
        // ViewModelProvider scoped to this fragment returns the same instance on every call, so
        // all getViewModel calls here share one state.
        return ViewModelProvider(this).get(
            DripEffectViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Setup was skipped earlier because the fragment was not added yet
        if (!isSetupDone) {
            setupViews()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.drip_effect_fragment
    }

    override fun setupViews() {
        // Bindings and requireActivity need an added fragment, so the call is deferred and
        // isSetupDone records that it still has to happen.
        if (!isAdded) {
            isSetupDone = false
            return
        }
        isSetupDone = true
        ScreenTracker.getInstance().setCurrentScreen("DripFragment")

        if (sourceBitmap != null) {
            getViewModel().previewBitmap.value = sourceBitmap!!
        }

        binding.imageView.setListener(imageFitListener)
        binding.imageView.setScaleEnable(false)

        binding!!.saveBtn.setOnClickListener(DispatchClickListener(6, this))
        // Passing the fragment as lifecycle owner keeps the callback active only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            DripBackCallback(this)
        )
        binding!!.backBtn.setOnClickListener(SharedClickListener(6, this))
        binding!!.dripBtn.setOnClickListener(TabClickDispatcher(9, this))
        binding!!.dripBtn.setOnClickListener(TabClickDispatcher(8, this))
        binding!!.bgBtn.setOnClickListener(ClickDispatcher(8, this))
        // postValue delivers on the main thread later, so observers see these tab ids only after
        // setupViews returns.
        getViewModel().selectedTopTabId.postValue(binding!!.dripBtn.id)
        getViewModel().selectedBottomTabId.postValue(binding!!.dripLayout.id)
        binding!!.stickerView.enableTouch = false
        binding!!.stickerBtn.setOnClickListener(ClickDispatcher2(7, this))
        binding!!.proBtn.setOnClickListener(ActionClickListener(7, this))
        // Observers bound to viewLifecycleOwner are dropped when the view is destroyed, so a
        // recreated view registers them again here.
        getViewModel().previewBitmap.observe(
            viewLifecycleOwner,
            UiResultConsumer(5, this)
        )
        getViewModel().maskBitmap.observe(
            viewLifecycleOwner,
            ObserverAdapter(5, this)
        )

        getViewModel().resultBitmap.observe(
            viewLifecycleOwner,
            ViewCallbackDispatcher(7, this)
        )

        EffectProgressState.isRunning.observe(
            viewLifecycleOwner,
            DispatchingCallback(7, this)
        )

        // EffectSetupLambda runs in the same coroutine after loadEffects returns, and the
        // coroutine is cancelled with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().loadEffects()
            EffectSetupLambda(this@DripEffectFragment)(Unit)
        }
        getViewModel().checkIsDripMask(requireContext())

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_DRIP)
    }

    companion object {

        /**
         * For example, category 1 with id 12 recorded twice leaves one entry in styleImpressions
         * but sends two logger events.
         */
        @JvmStatic
        fun recordImpression(
            fragment: DripEffectFragment,
            eventCategory: Int,
            effect: EffectConfigModel
        ) {
            // eventCategory is the item's type: 1 drip style, 2 background, 3 sticker. The per-type
            // sets drop repeated ids. Every impression is still sent to the event logger,
            // including types outside these three.
            when (eventCategory) {
                1 ->
                    fragment.styleImpressions.add(effect.id)

                2 ->
                    fragment.bgImpressions.add(effect.id)

                3 ->
                    fragment.stickerImpressions.add(effect.id)

                else -> Unit
            }

            AnalyticsEventLogger.addEvent(effect.id)
        }

        /**
         * Lets code outside the fragment reach the binding through the companion.
         */
        @JvmStatic
        fun getBinding(fragment: DripEffectFragment) = fragment.binding
    }



    override fun onPause() {
        super.onPause()
        // onResume reschedules each tracker whose scheduled task has stopped.
        dripStyleEffectImpressionAnalyticsHelper?.shutdownExecutor()
        dripStickerEffectImpressionAnalyticsHelper?.shutdownExecutor()
        dripBgEffectImpressionAnalyticsHelper?.shutdownExecutor()
    }

    override fun onDestroyView() {
        // The shared running flag is reset before the view goes away, so its next observers do not
        // start from a stale true.
        effectPanelController?.clear()
        pendingRunnable = null
        EffectProgressState.isRunning.value = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (dripStickerEffectImpressionAnalyticsHelper?.isScheduledTaskStopped() == true) dripStickerEffectImpressionAnalyticsHelper?.schedulePeriodicCheck()
        if (dripBgEffectImpressionAnalyticsHelper?.isScheduledTaskStopped() == true) dripBgEffectImpressionAnalyticsHelper?.schedulePeriodicCheck()
        if (dripStyleEffectImpressionAnalyticsHelper?.isScheduledTaskStopped() == true) dripStyleEffectImpressionAnalyticsHelper?.schedulePeriodicCheck()
    }

    override fun onStop() {
        super.onStop()
        dripStickerEffectImpressionAnalyticsHelper?.let { ImpressionTracker.cancelTracking(it) }
        dripBgEffectImpressionAnalyticsHelper?.let { ImpressionTracker.cancelTracking(it) }
        dripStyleEffectImpressionAnalyticsHelper?.let { ImpressionTracker.cancelTracking(it) }
    }

    /**
     * Hides the bar first, then fades it in only if processing is still on: the delayed transition
     * starts from GONE, so a bar that ends GONE has nothing to animate. isProcessing must hold a
     * value, or the !! throws.
     */
    fun updateEmptyStateVisibility() {

        if (binding!!.progressBar.visibility == View.VISIBLE) {
            binding!!.progressBar.visibility = View.GONE
        }
        val transition = Fade()
        transition.duration = 100L
        transition.addTarget(binding!!.progressBar)
        TransitionManager.beginDelayedTransition(binding!!.mainLayout, transition)
        binding!!.progressBar.visibility =
            if (getViewModel().isProcessing.value!!) View.VISIBLE else View.GONE
    }

    /**
     * recordImpression for this fragment.
     */
    fun recordImpression(eventCategory: Int, effect: EffectConfigModel) = recordImpression(this, eventCategory, effect)

    /**
     * A locked sticker was unlocked and applied: the lock is lifted and the preview follows.
     */
    fun refreshState() {
        isBitmapReady = false
        getViewModel().proLockState.value = false
        updateEmptyStateVisibility()
    }

    /**
     * Pending top and bottom choices are applied one after the other, then processing is marked
     * done and the progress bar is updated.
     */
    fun applyPendingEffects() {
        if (hasPendingTopEffect) {
            val config = getViewModel().selectedStyleEffect
            // A null config or type 4 clears the drip and reapplies the style through
            // applyStyleEffect; for null, the let skips that reapply and the view is only cleared.
            if (config == null || config.type == 4) {
                binding!!.dripView.clearDrip()
                getViewModel().selectedStyleEffect?.let { getViewModel().applyStyleEffect(it, true, false) }
            } else {
                getViewModel().setDripEffect(getViewModel().selectedStyleEffect!!)
            }
            hasPendingTopEffect = false
        }

        if (hasPendingBottomEffect) {
            val config = getViewModel().selectedBgEffect
            if (config == null || config.type == 4) {
                val dripView: DripEffectView = binding!!.dripView
                // The old background bitmap is recycled before its reference is dropped, and
                // bgRect becomes an empty RectF so nothing is drawn until a new background is set.
                dripView.bgBitmap?.recycle()
                dripView.bgBitmap = null
                dripView.bgRect = RectF()
                dripView.invalidate()
                getViewModel().selectedBgEffect?.let { getViewModel().applyBgEffect(it, true, false) }
            } else {
                getViewModel().setDripEffect(getViewModel().selectedBgEffect!!)
            }
            hasPendingBottomEffect = false
        }

        // Must be false before updateEmptyStateVisibility, which reads it to decide whether the
        // bar shows.
        getViewModel().isProcessing.value = false
        updateEmptyStateVisibility()
    }

    /**
     * The save has begun (DispatchClickListener 6): as on back, the editor's callback ends the
     * session and hears what was shown and what is used.
     */
    fun onSaveStarted() {
        // clear runs before the report, so onSectionsChanged always follows it.
        effectPanelController?.clear()
        reportSelectionState()
    }

    fun reportSelectionState() {
        // The three lists line up by index: 0 is style, 1 background, 2 sticker.
        effectPanelController?.onSectionsChanged(
            listOf(styleImpressions,bgImpressions,stickerImpressions),
            listOf(styleSelections,bgSelections,stickerSelections),
            listOf(
                FeatureType.DripStyle,FeatureType.DripBg,FeatureType.DripSticker
            )
        )
    }

    /**
     * Looks up a category by exact name in the style list when isStyle is true, otherwise in the
     * background list, scrolls that list to it and selects it.
     */
    fun selectEffectByName(
        name: String,
        isStyle: Boolean
    ) {
        // For example, background names A and B with name B give index 1; a missing list or no
        // match gives -1 and nothing happens.
        val index =
            if (isStyle)
                getViewModel().styleCategories.value
                    ?.indexOfFirst { it.categoryName == name }?: -1
            else
                getViewModel().bgCategories.value
                    ?.indexOfFirst { it.categoryName == name } ?: -1

        if (index == -1) return

        if (isStyle) {

            binding!!.dripItemList
                .scrollToPosition(index)

            getViewModel().selectCategory(
                getViewModel().styleCategories.value!![index],
                true
            )

        } else {

            binding!!.bgCategoryList
                .scrollToPosition(index)

            getViewModel().selectCategory(
                getViewModel().bgCategories.value!![index],
                false
            )
        }
    }

    /**
     * Only onImageLaidOut does work; the gesture and scale callbacks are empty.
     */
    inner class ImageFitListener : ImageBlendListenerBase {

        override fun onGestureStart() {}

        override fun onGestureEnd() {}

        override fun onPan(dx: Float, dy: Float) {}

        override fun onImageLaidOut() {
            val bitmap = sourceBitmap ?: return

            val bitmapHeight = bitmap.height.toFloat()
            val bitmapWidth = bitmap.width.toFloat()
            val imageBoxHeight = binding.imageView.measuredHeight.toFloat()
            val imageBoxWidth = binding.imageView.measuredWidth.toFloat()

            // The image is scaled by the smaller of the height and width ratios so it fits whole
            // in the box. For example, a 1000 by 2000 bitmap in an 800 by 800 box gives ratios 0.4
            // and 0.8, scale 0.4, and a 400 by 800 fitted image.
            val scaleX = imageBoxHeight / bitmapHeight
            val scaleY = imageBoxWidth / bitmapWidth
            val scaleFactor = min(scaleX, scaleY)

            val finalHeight = bitmapHeight * scaleFactor
            val finalWidth = bitmapWidth * scaleFactor

            // Center the fitted image bounds inside DripEffectView
            val rootX = binding!!.dripView.measuredWidth / 2f - (finalWidth / 2f)
            // Continuing the example, an 800 by 1000 dripView gives rootX 400 - 200 = 200 and
            // rootY 500 - 400 = 100.
            val rootY = binding!!.dripView.measuredHeight / 2f - (finalHeight / 2f)

            binding!!.dripView.imageContainer.set(
                rootX,
                rootY,
                rootX + finalWidth,
                rootY + finalHeight
            )
            binding!!.dripView.invalidate()

            // Keep a copy of the current image matrix
            imageMatrix = Matrix(binding.imageView.imageMatrix)
            // The sticker view gets the fitted size, with finalHeight passed first and finalWidth
            // second.
            binding!!.stickerView.setContentSize(
                finalHeight.toInt(),
                finalWidth.toInt()
            )
        }

        override fun onScale(scale: Float, focusX: Float, focusY: Float) {}
    }
}

/**
 * Each read calls getViewModel, which returns the same fragment-scoped instance.
 */
val DripEffectFragment.viewModel: DripEffectViewModel
    get() = getViewModel()

typealias DripEffectBinding = DripEffectBindingBase

/** The sticker category list. */
val DripEffectBindingBase.categoryList: androidx.recyclerview.widget.RecyclerView
    get() = stickerCategoryList
