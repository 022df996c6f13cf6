/*
 * Acts as both a LiveData observer and an activity-result callback, with target holding a screen
 * object and kind selecting the handler. An activity result always treats target as a
 * PermissionFragment and notifies its listener once every permission is held. A changed value is
 * routed by kind to mosaic shader setup, full editor wiring, border style updates, the cutout
 * preview, the drip background or the lightfx reward unlock.
 */
package unnamed

import android.graphics.Bitmap

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.welvaria.photoeditor.adController.AdLoader

// The kind chosen at construction decides which screen's logic runs on a change.
class DelegatingCallback(val kind: Int, val target: Any?) : Observer<Any?>, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {

        // The result's contents are not read; permissions are rechecked instead, and the cast
        // ignores kind.
        val fragment = target as PermissionFragment
        if (PermissionFragment.PermissionHelper.hasAllPermissions(fragment.requireActivity())) {
            fragment.notifyListener()
        }
    }


    override fun onChanged(value: Any?) {
        // Kinds 2, 3, 5, 6 and 7 have their own branches, and any other kind treats target as a
        // LightfxImageFragment; each cast throws if target does not match its kind.
        when (kind) {
            2 -> {
                val fragment = target as MosaicDrawFragment
                // A null bitmap leaves the mosaic view unchanged.
                val bitmap = value as Bitmap?
                // The pattern is taken only once its job has finished (blurReady).
                if (bitmap != null && fragment.getViewModel().blurReady) {
                    fragment.binding!!.mosaicView.setBitmapShader(bitmap)
                    val shaderBinding = fragment.binding!!
                    val isPro = fragment.getViewModel().modelFlag
                    shaderBinding.mosaicView.setPro(isPro)
                    val usedItemIds = fragment.selectedTools
                    val selectedItem = fragment.getViewModel().selectedModel
                    // With no selected model, -1 is both recorded in selectedTools and logged.
                    usedItemIds.add(selectedItem?.remoteId ?: -1)
                    val loggedItem = fragment.getViewModel().selectedModel
                    AnalyticsEventLogger.addEvent(loggedItem?.remoteId ?: -1)
                }
                return
            }
            3 -> {
                val fragment = target as EditImageFragment
                // A null value fails this cast; false skips all setup.
                val enabled = value as Boolean
                if (enabled) {
                    fragment.binding!!.doneButton
                        .setOnClickListener(ClickAction(1, fragment))
                    val activity: ComponentActivity = fragment.requireActivity()
                    activity.onBackPressedDispatcher.addCallback(fragment, EditImageBackPressedCallback(fragment))
                    fragment.binding!!.textStickerView.setListener(fragment.textViewListener)
                    fragment.binding!!.stickerView.setListener(fragment.stickerViewListener)
                    fragment.binding!!.stickerGestureView.setListener(fragment.stickerGestureListener)
                    fragment.binding!!.compareButton
                        .setOnClickListener(ViewClickListener(fragment, 2))
                    fragment.binding!!.advancedOptionsButton
                        .setOnClickListener(ClickAction(2, fragment))
                    fragment.binding!!.exportButton
                        .setOnClickListener(FragmentClickListener(fragment, 2))
                    fragment.viewModel().uiState.observe(fragment.viewLifecycleOwner, ObserverCallback(2, fragment))
                    fragment.viewModel().editEvents.observe(fragment.viewLifecycleOwner, ObserverDelegate(4, fragment))
                    fragment.viewModel().saveState.observe(fragment.viewLifecycleOwner, ValueChangeHandler(4, fragment))
                    // Both collectors are tied to the view lifecycle and only run while it is at
                    // least started.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(EditImageFlowCollector(fragment, null))
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(EditImageStateCollector(fragment, null))
                    fragment.processListener = EditImageProcessListener(fragment)
                    fragment.sharedViewModel.refreshEvent.observe(fragment.viewLifecycleOwner, LiveDataCallback(2, fragment))
                    // A missing count reads as 0, so the first setup stores 1 and each later one
                    // adds 1.
                    val sessionCount = PreferencesHelper.preferences.getLong("AD_SESSION_COUNT", 0L) + 1L
                    PreferencesHelper.preferences.edit().putLong("AD_SESSION_COUNT", sessionCount).apply()
                    val sourceScreen = fragment.sourceScreen
                    val navigator = fragment.screenNavigator
                    // The source screen name is compared with fixed names; the first match opens
                    // that tool, and an unknown name opens nothing.
                    if (sourceScreen == "LightfxImageFragment") {
                        navigator.openLightFx()
                    } else if (sourceScreen == "DOUBLE_EXPOSURE_SCREEN") {
                        navigator.openDoubleExposure()
                    } else if (sourceScreen == "BlurFragment") {
                        navigator.openBlur()
                    } else if (sourceScreen == "GpuFilterScreen") {
                        navigator.openGpuFilter()
                    } else if (sourceScreen == "StickerFragment") {
                        navigator.openSticker()
                    } else if (sourceScreen == "NEON_EFFECT_SCREEN") {
                        navigator.openNeonEffect()
                    } else if (sourceScreen == "BubbleTextFragment") {
                        navigator.openBubbleText()
                    } else if (sourceScreen == "DripFragment") {
                        navigator.openDrip()
                    } else if (sourceScreen == "OverlayImageFragment") {
                        navigator.openOverlayImage()
                    } else if (sourceScreen == "TextFragmentNew") {
                        navigator.openText()
                    } else if (sourceScreen == "FitImageFragment") {
                        navigator.openFitImage()
                    } else if (sourceScreen == "DrawFragment") {
                        navigator.openDraw()
                    } else if (sourceScreen == "MOSAIC_DRAW_SCREEN") {
                        navigator.openMosaicDraw()
                    } else if (sourceScreen == "BGEffectFragment") {
                        navigator.openBgEffect()
                    }
                    // For a featureName of Blur this appends EditImageScreen_(Blur)_ to the trail;
                    // any exception while appending is swallowed.
                    val screenTag = "EditImageScreen_(" + fragment.viewModel().featureName + ")_"
                    try {
                        ScreenTrail.path = ScreenTrail.path + screenTag
                    } catch (e: Exception) {
                    }
                    fragment.sharedViewModel.currentFeature.publish(fragment.viewModel().featureName)
                    val viewModel = fragment.viewModel()
                    // The shared view model's saved state is copied into this screen's view model
                    // after the feature name is published.
                    viewModel.updateSavedState(fragment.sharedViewModel.savedState.current())
                    if (AdConfig.isBannerEnabled()) {
                        val context = fragment.requireContext()
                        val layout = fragment.binding!!.adContainer
                        val lifecycle = fragment.lifecycle
                        // The loader is kept on the fragment and bound to the fragment lifecycle
                        // rather than the view lifecycle.
                        val adLoader = AdLoader(context, layout, lifecycle)
                        fragment.adLoader = adLoader
                        adLoader.load()
                    }
                }
                return
            }
            5 -> {
                val fragment = target as BorderFragment
                // The list cast is unchecked, and a null list leaves the adapter untouched.
                val list = value as List<BorderStyleModel>?
                if (list != null) {
                    val adapter = fragment.binding!!.styleRecyclerView.adapter
                    (adapter as RecyclerImpressionAdapter<BorderStyleModel>).setItems(list)
                }
                return
            }
            6 -> {
                val fragment = target as CutoutScreenFragment
                val bitmap = value as Bitmap?
                fragment.binding!!.previewView.setOriginalBitmap(bitmap)
                return
            }
            7 -> {
                val fragment = target as DripEffectFragment
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    fragment.binding!!.dripView.setBgBitmap(bitmap)
                    // Once the bitmap is shown, the chosen background effect becomes the selected
                    // background, and empty-state visibility is refreshed after that.
                    fragment.getViewModel().selectedBackground = fragment.getViewModel().selectedBgEffect
                    fragment.updateEmptyStateVisibility()
                }
                return
            }
            else -> {
                val fragment = target as LightfxImageFragment
                val isRewarded = value as Boolean
                if (isRewarded) {
                    val locked = fragment.getViewModel().isLocked
                    // The local unlock, loading reset, reward log and applySelected all happen
                    // before the downloader unlock.
                    locked.update(false)
                    LoadingStateHolder.isLoading.postValue(false)
                    EventLog.log(EventType.REWARDED_FROM_AD)
                    fragment.applySelected()
                    val selectedEffect = fragment.getViewModel().selectedEffect.value
                    var key: String? = null
                    if (selectedEffect != null) {
                        key = selectedEffect.fileKey()
                    }
                    // With no selected effect, key stays null and !! throws after the earlier
                    // steps have already run.
                    val effectKey = key!!
                    AppSettings.downloader?.unlock("lightfx_", effectKey)
                }
                return
            }
        }
    }
}
