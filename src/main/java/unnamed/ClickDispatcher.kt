/*
 * Serves one click listener for many screens: caseId picks a branch, and target is cast to the
 * screen type that branch expects, so a mismatched pair throws ClassCastException on click.
 * Branches typically log an analytics event, update view-model state (often from the clicked
 * view's id), and show or remove fragments. Any caseId outside 0 to 16 falls into the search
 * branch.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.graphics.PorterDuff
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.customViews.CustomDoodleView
import com.brarazo.mediapicker.presentation.activity.MediaFilePickerActivity

class ClickDispatcher(val caseId: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                val doodlesFragment = target as DoodlesFragment
                doodlesFragment.tintIcons()
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DOODLE_OVAL)
                doodlesFragment.binding!!.doodleView.setTypeDoodle(CustomDoodleView.DoodleType.CIRCLE)
                // The selected colour is applied after tintIcons, so it is the last filter set on
                // the oval button.
                doodlesFragment.binding!!.ovalButton.setColorFilter(
                    ContextCompat.getColor(
                        doodlesFragment.requireContext(),
                        R.color.selected_item_color
                    ), PorterDuff.Mode.SRC_IN
                )
            }
            1 -> {
                val mosaicDrawFragment = target as MosaicDrawFragment
                // PurchasePromptListener is built around this fragment, so the prompt's callbacks
                // reach the fragment that opened it.
                WatchAdDialogHelper.showWatchAdDialog(
                    mosaicDrawFragment.activity,
                    mosaicDrawFragment.currentTag,
                    PurchasePromptListener(mosaicDrawFragment),
                    false
                )
            }
            2 -> {
                val settingsFragment = target as SettingsFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.MORE_FROM_US_APP_GOOGLE_PLAY)
                settingsFragment.popBackStackSafely()
                AppConfig.openUrl(
                    settingsFragment.requireActivity(),
                    "http://play.google.com/store/search?q=pub:Example.Labs"
                )
            }
            3 -> {
                val textToolsFragment = target as TextToolsFragment
                val editorTextToolsCallBack = textToolsFragment.callback
                // With no callback attached, the click does nothing.
                if (editorTextToolsCallBack != null) {
                    editorTextToolsCallBack.onTextToolsClick()
                }
            }
            4 -> {
                val imageSaveFragment = target as ImageSaveFragment
                // Clicks while the fragment reports loading are ignored, so no share starts and no
                // event is logged.
                if (!imageSaveFragment.isLoading) {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.SHARE_INSTA)
                    imageSaveFragment.shareImage(
                        imageSaveFragment.imageUri,
                        ImageSaveFragment.getPackageNameForApp("instagram")
                    )
                }
            }
            5 -> {
                val fitImageFragment = target as FitImageFragment
                val viewModel = fitImageFragment.viewModel

                // Marks the background option's view id as selected before the fit tools panel is
                // shown under the "FitToolsFragment" tag.
                viewModel.selectedOptionId.value = (fitImageFragment.binding as FitImageFragmentBinding).bgOption.id

                AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_BG)
                val fitToolsFragment = FitToolsFragment.newInstance(false, false)
                fitToolsFragment.setAdapter(fitImageFragment.listener)
                fitImageFragment.showFragment(fitToolsFragment, R.id.toolsContainer, true, "FitToolsFragment")
            }
            6 -> {
                val addImageFragment = target as AddImageFragment
                // The !! throws if hasImage holds null. Undo runs only when an image exists, and
                // any exception from the undo steps is swallowed, leaving the view as it was at
                // that point.
                if (addImageFragment.getViewModel().hasImage.getValue()!!) {
                    val doodleView = addImageFragment.binding!!.addImageView
                    try {
                        doodleView.mHistory.undo()
                        doodleView.undo()
                        doodleView.invalidate()
                    } catch (e: Exception) {
                    }
                }
            }
            7 -> {
                val blurFragment = target as BlurFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DRAW)
                // Uses the clicked view's own id as the selected index, so v must be non-null
                // here.
                blurFragment.getViewModel().selectedIndex.setValue(v!!.id)
                blurFragment.binding!!.blurView.setEraseMode(false)
            }
            8 -> {
                val dripEffectFragment = target as DripEffectFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DRIP_BG)
                // The top tab becomes the clicked view and the bottom tab the background layout.
                // Sticker touches are then disabled before the drip view's touch status changes
                // and pending effects are applied.
                dripEffectFragment.getViewModel().selectedTopTabId.value = v!!.id
                dripEffectFragment.getViewModel().selectedBottomTabId.value = dripEffectFragment.binding!!.bgLayout.id
                dripEffectFragment.binding!!.stickerView.enableTouch = false
                dripEffectFragment.binding!!.dripView.setTouchStatus(3)
                dripEffectFragment.applyPendingEffects()
            }
            9 -> {
                val effectEraseFragment = target as EffectEraseFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.SAVE)
                val eraseCallbacks = effectEraseFragment.listener
                if (eraseCallbacks != null) {
                    // onRedo fires before the optional removal, and the fragment is removed only
                    // when handleBackPress is true.
                    eraseCallbacks.onRedo()
                }
                if (effectEraseFragment.handleBackPress) {
                    effectEraseFragment.removeFragmentByTag(null, "EffectEraseFragment")
                }
            }
            10 -> {
                val splashEffectFragment = target as SplashEffectFragment

                // After invertedMode is cleared, the view's current mask is passed back through
                // setMaskBitmap, so the mask is set again under the new mode.
                splashEffectFragment.binding!!.splashView.invertedMode = false
                splashEffectFragment.binding!!.splashView.setMaskBitmap(
                    splashEffectFragment.binding!!.splashView.maskImage)
            }
            11 -> {
                val adjustToolsFragment = target as AdjustToolsFragment
                adjustToolsFragment.listener.onToolSelected(-0x10000)
            }
            12 -> {
                val filterToolsFragment = target as FilterToolsFragment
                filterToolsFragment.getViewModel().isPanelVisible.setValue(false)
            }
            13 -> {
                val addingOptionFragment = target as AddingOptionFragment
                val it = addingOptionFragment.listeners.iterator()
                // Each listener is cast to LifecycleListener, so an element of any other type
                // throws partway through, after earlier listeners already got onShow.
                while (it.hasNext()) (it.next() as LifecycleListener).onShow()
            }
            14 -> {
                val layoutToolsFragment = target as LayoutToolsFragment
                val it = layoutToolsFragment.listeners.iterator()
                while (it.hasNext()) (it.next() as ToolbarCallbacks).clearListeners()
            }
            15 -> {
                val formatResSelectorFragment = target as FormatResSelectorFragment
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
                (formatResSelectorFragment.binding as FormatResSelectorFragmentBinding).sizeInput.clearFocus()
                formatResSelectorFragment.removeFragmentByTag(null, "FORMAT_RES_SCREEN")
            }
            16 -> {
                val mediaFilePickerActivity = target as MediaFilePickerActivity
                // postValue can be called from any thread and only delivers the empty selection on
                // a later main-thread pass, so observers see the cleared list asynchronously.
                mediaFilePickerActivity.viewModel.selectedFiles.postValue(arrayListOf())
            }
            else -> {
                val searchFragment = target as SearchFragment
                // If the fragment has no activity, the null fails the cast to InputMethodManager;
                // that and any other error is swallowed so the back navigation below still runs.
                try {
                    (searchFragment.activity?.getSystemService("input_method") as InputMethodManager)
                        .hideSoftInputFromWindow(searchFragment.requireView().windowToken, 0)
                } catch (e: Exception) {
                }
                val activity = searchFragment.activity
                activity?.onBackPressed()
            }
        }
    }
}
