/*
 * Routes a button click to one of several editor screens, picking the action by the integer id
 * given at construction and casting the held fragment to the screen type that id expects. A cast
 * that does not match the fragment's actual class throws ClassCastException, so each id must be
 * paired with the right fragment type. Some branches only forward to a listener or change a view
 * model flag. The save branches first read view state into processor objects, then start
 * background work on a new MainScope, and most of them log analytics events.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.RectF
import android.view.View
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.customViews.CustomDoodleView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Click listener that runs one of several fragment actions, chosen by [actionId].
 */
class ActionClickListener(
    val actionId: Int,
    val fragment: Fragment
) : View.OnClickListener {
    /**
     * The click only picks a branch by actionId and ignores the view that was clicked; any id from
     * 12 upward falls through to the generic effect branch.
     */
    override fun onClick(v: View?) {

        when (actionId) {
            // Switches the doodle canvas to arrow drawing and tints the colour icon with the
            // selected-item colour after the other icons have been reset.
            0 -> {
                fragment as DoodlesFragment
                fragment.tintIcons()
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DOODLE_ARROW)
                fragment.binding!!.doodleView.setTypeDoodle(CustomDoodleView.DoodleType.ARROW)
                fragment.binding!!.colorIcon.setColorFilter(
                    ContextCompat.getColor(fragment.requireContext(), R.color.selected_item_color),
                    PorterDuff.Mode.SRC_IN
                )
            }

            1 -> {
                fragment as AdjustToolsFragment
                fragment.listener.onClose()
            }

            2 -> {
                fragment as CropToolsFragment
                fragment.listener?.onAction()
            }

            // Id 3 is shared by two screens, so the runtime type check must come before the
            // ImageSaveFragment cast.
            3 -> {
                // The background effect screen's erase button: erase mode shows the erase panel.
                if (fragment is BgEffectFragment) {
                    fragment.getViewModel().isEraseMode.value = true
                    return
                }
                fragment as ImageSaveFragment
                // Skips sharing while the save screen is still loading, so a tap during loading
                // does nothing.
                if (!fragment.isLoading) {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.SHARE_GMAIL)
                    fragment.shareImage(
                        fragment.imageUri,
                        ImageSaveFragment.getPackageNameForApp("gmail")
                    )
                }
            }

            4 -> {
                fragment as FitImageFragment
                // Records the tools panel as the selected tool before the position sub-screen
                // opens, and hands the parent's zoom level and listener to that sub-screen.
                fragment.getViewModel().selectedToolId.postValue(fragment.binding!!.toolsPanel.id)
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_POSITION)
                val fragment2 = FitPositionFragment().apply {
                    zoomLevel = fragment.zoomLevel
                    listener = fragment.listener
                }
                fragment.showFragment(fragment2, R.id.toolsContainer, true, "FitPositionFragment")
            }

            5 -> {
                fragment as CropFragment
                // Runs only while cropping is not yet enabled; setting the flag right away means a
                // second tap skips this block.
                if (!(fragment.getViewModel().isEnabled.value as Boolean)) {
                    fragment.getViewModel().isEnabled.value = true
                    var binding = fragment.binding as FragmentCropBinding
                    // With no crop rectangle drawn, the crop fragment is removed instead of
                    // applying anything.
                    if (binding.cropView.hasCropRect){
                        val rect = RectF(binding.cropView.cropRect)
                        val containerHeight = binding.imageContainer.height.toFloat()
                        val containerWidth = binding.imageContainer.width.toFloat()
                        val cropRect = rect
                        // When no original bitmap is loaded, 1080 is used for both sides.
                        val originalWidth =
                            fragment.getViewModel().originalBitmap.value?.width ?: 1080
                        val originalHeight =
                            fragment.getViewModel().originalBitmap.value?.height ?: 1080
                        val viewModel = fragment.getViewModel()
                        // Converts view coordinates to bitmap pixels by scaling each edge against
                        // the container, e.g. left 100 in a 500 px wide container on a 2000 px
                        // wide bitmap gives 400.
                        val leftPx = ((cropRect.left / containerWidth) * originalWidth).toInt()
                        val topPx = ((cropRect.top / containerHeight) * originalHeight).toInt()
                        val rightPx = ((cropRect.right / containerWidth) * originalWidth).toInt()
                        val bottomPx = ((cropRect.bottom / containerHeight) * originalHeight).toInt()
                        // The transformation keeps the container size and the raw view rectangle,
                        // so the same crop can be applied again later.
                        fragment.effectProcessor =
                            CropTransformation(containerHeight, containerWidth, rect)

                        val originalBitmap = viewModel.originalBitmap
                        // Only crop a bitmap that is present and not recycled
                        if (originalBitmap.value != null && originalBitmap.value?.isRecycled != true) {
                            // Both let steps run only when a bitmap is present, so the crop task
                            // and its observer are never built for a missing bitmap.
                            originalBitmap.value
                                ?.let {
                                    CropImageCoroutine(
                                        viewModel = viewModel,
                                        originalBitmap = it,
                                        leftPx = leftPx,
                                        topPx = topPx,
                                        rightPx = rightPx,
                                        bottomPx = bottomPx
                                    )
                                }
                                ?.let {
                                    var effectProcessingCallback = BitmapLoadObserver(viewModel = viewModel)
                                    // Each tap creates a new MainScope, which is not kept or
                                    // cancelled here.
                                    MainScope().launch {
                                        ioThenMain(it, effectProcessingCallback)
                                    }
                                }
                        }
                        AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
                    }else {
                        fragment.removeFragmentByTag(null, "CropFragment")
                    }
                }
            }

            6 -> {
                fragment as CutoutScreenFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
                // A save that is already running blocks a new one, though the PRE_SAVE event above
                // is logged on every tap.
                if (!fragment.isApplying) {
                    // Stores the id of the chosen background under either the cutout or the effect
                    // category list, based on its runtime type; any other type adds nothing.
                    when (val bg = fragment.getViewModel().selectedItem) {
                        is CutoutBg -> fragment.cutoutBgCategoryIds.add(bg.id)
                        is BackgroundEffectModel -> fragment.bgEffectCategoryIds.add(bg.id)
                    }

                    // When no shape is selected, -1 is added to the shape list.
                    fragment.cutoutShapeCategoryIds.add(fragment.getViewModel().selectedShape?.modelId ?: -1)

                    fragment.persistSelections()

                    val stickerAndForeImages = fragment.getViewModel().pathPair

                    val stickerPath = stickerAndForeImages.first
                    val foregroundPath = stickerAndForeImages.second

                    val binding = fragment.binding as FragmentCutoutBinding
                    // Matrix copies are taken so later gestures on the views cannot change what
                    // the processor received.
                    val bgViewMatrix = Matrix(binding.bgView.bgMatrix)
                    val overlayViewMatrix =
                        Matrix(binding.cutoutView.imageMatrix)
                    val bankMap = binding.bankView.bank
                    // Uses the larger side of the preview bitmap, e.g. 1200x800 gives 1200; throws
                    // if the preview bitmap is null.
                    val imageSize = fragment.getViewModel().previewBitmap.value!!.run {
                        max(this.width, this.height)
                    }

                    // The sticker view size is passed as height first, then width.
                    fragment.processingInfo =
                        CutoutProcessor(
                            stickerPath,
                            foregroundPath,
                            bgViewMatrix,
                            overlayViewMatrix,
                            bankMap,
                            imageSize,
                            Pair2(
                                binding.stickerView.measuredHeight,
                                binding.stickerView.measuredWidth
                            )
                        )

                    val viewModel = fragment.getViewModel()
                    val maskBitmapSticker = binding.cutoutView.maskBitmapSticker
                    val backBitmap = binding.bgView.backBitmap
                    val frontBitmap = binding.bgView.frontBitmap
                    // The save task gets the mask, back and front bitmaps together with the
                    // processing info assigned just above, so that assignment must come first.
                    val saveTask = ExportSettingsProvider(
                        maskBitmapSticker,
                        viewModel,
                        fragment.processingInfo,
                        backBitmap,
                        frontBitmap
                    )
                    MainScope().launch {
                        ioThenMain(saveTask, CutoutSaveObserver(viewModel))
                    }

                    fragment.handleFastClick()
                }
            }

            7 -> {
                fragment as DripEffectFragment
                // Opens the purchase screen only if the effect engine has been set; the analytics
                // event is logged either way.
                EffectModuleLoader.engine?.openPurchaseScreen()
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRO_BUTTON_CLICK)

            }

            8 -> {
                fragment as LightfxImageFragment
                val vm = fragment.getViewModel()

                // Saves only when the screen is neither saving nor busy; the not-null assertion
                // throws if isBusy has no value.
                if (vm.isSaving.value != true && !vm.isBusy.value!!) {
                    // Marks the view model busy before any work starts, so further taps are
                    // ignored until it is cleared.
                    vm.isBusy.value = true
                    // Clears the blend controller before adding the current item's id, then passes
                    // the updated selections to it.
                    fragment.blendController?.clear()
                    vm.selectedItem?.let { rec ->
                        fragment.selectedModes.add(rec.id)
                    }
                    fragment.blendController?.onSelectionUpdated(
                        fragment.selectedEffects, fragment.selectedModes
                    )
                    // The effect helper is built from the selected effect name, the blend view's
                    // hue and a snapshot of the blend state, and that state is captured again for
                    // the save call.
                    fragment.fxHelper = LightFxEffect(
                        vm.selectedEffectName,
                        fragment.binding!!
                            .blendView
                            .hueDegree,
                        fragment.captureBlendState()
                    )

                    vm.saveImage(
                        context = fragment.context,
                        blendState = fragment.captureBlendState(),
                        diff = fragment.binding!!.blendView.hueDegree,
                        transform = fragment.binding!!.blendView.hueImage
                    )
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
                    FirebaseLogger.logEvent(
                        FirebaseAnalytics.getInstance(fragment.requireActivity()),
                        "save_lightfx_feature"
                    )
                }
            }

            9 -> {
                fragment as NeonEffectFragment
                // Goes back only when the neon screen is not loading.
                if (!(fragment.getViewModel().isLoading.value as Boolean)) {
                    fragment.onBackPressed()
                }

            }

            10 -> {
                fragment as OverlayImageFragment
                val vm = fragment.getViewModel()
                // Continues only when isReady is not true and no preview is showing; setting
                // isShowingPreview blocks repeat taps.
                if (vm.isReady.value != true && !vm.isShowingPreview.value!!) {
                    vm.isShowingPreview.value = true
                    fragment.blendingHelper?.clear()
                    val rec = vm.selectedLayer
                    rec?.let { fragment.selectedItems.add(it.id) }
                    // Passes the selected ids and items to the blending helper after the current
                    // layer's id is added.
                    fragment.blendingHelper?.onSelectionUpdated(fragment.selectedIds, fragment.selectedItems)
                    fragment.overlayAdapterHelper = OverlayEffectProcessor(
                        vm.lastQuery,
                        fragment.binding!!.blendView.hueDegree,
                        fragment.captureEditState()
                    )

                    // The binding is cast to the overlay binding type so the blend view's hue and
                    // image can be read for saving.
                    val bnd = fragment.binding as OverlayEffectBinding
                    vm.saveImage(
                        context = fragment.context,
                        editState = fragment.captureEditState(),
                        diff = bnd.blendView.hueDegree,
                        transform = bnd.blendView.hueImage
                    )
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
                    FirebaseLogger.logEvent(
                        FirebaseAnalytics.getInstance(fragment.requireActivity()),
                        "save_overlay_feature"
                    )
                }
            }

            11 -> {
                // Id 11 uses the same crop tools screen as id 2 but calls its button callback
                // instead of its action callback.
                fragment as CropToolsFragment
                fragment.listener?.onButtonClicked()

            }

            else -> {
                fragment as EffectFragment
                // Calls getViewModel before invoking the pending producer; an exception from
                // either is caught and ignored, so the tap has no effect.
                try {
                    fragment.getViewModel()
                    fragment.pendingProducer?.invoke()
                } catch (e: Exception) {
                }
            }
        }
    }
}
