/*
 * Routes clicks from many editor screens through one listener. The constructor stores an action id
 * and the object that owns the clicked view. onClick switches on the id, casts the host to the
 * screen type for that id and runs that screen's handler. Ids 0 to 15 each map to one fragment,
 * and any other id falls to the default branch, which treats the host as the media picker
 * activity. Most branches log an analytics event first, then work through the fragment's data
 * binding, view model or listener. A host whose type doesn't match its id fails at the cast with
 * ClassCastException.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;
import com.welvaria.photoeditor.customViews.CustomDoodleView;
import com.draranor.feature_effect.presentation.views.blur.BlurView;
import com.brarazo.mediapicker.presentation.activity.MediaFilePickerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick, so it must agree with the host's type as paired in the
     * switch.
     */
    public final int actionId;
    /**
     * The screen that owns the clicked view, cast to a concrete type per action id.
     */
    public final Object host;

    public ClickDispatcher2(int actionId, Object host) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                DoodlesFragment doodlesFragment = (DoodlesFragment) this.host;
                // Each branch first throws if the host is null.
                Intrinsics.checkNotNullParameter(doodlesFragment, "this$0");
                // Icon tints are reset before the rectangle button is tinted below, so this order
                // decides which tint is left.
                doodlesFragment.tintIcons();
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DOODLE_RECT);
                ViewDataBinding viewDataBinding = doodlesFragment.binding;
                // checkNotNull throws NullPointerException if the binding is null, here and in
                // every later branch that reads it.
                Intrinsics.checkNotNull(viewDataBinding);
                ((DoodlesFragmentBinding) viewDataBinding).doodleView.setTypeDoodle(CustomDoodleView.DoodleType.RECTANGLE);
                ViewDataBinding viewDataBinding2 = doodlesFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding2);
                ((DoodlesFragmentBinding) viewDataBinding2).rectangleButton.setColorFilter(ContextCompat.getColor(doodlesFragment.requireContext(), R.color.selected_item_color), PorterDuff.Mode.SRC_IN);
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) this.host;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.MORE_FROM_US_APP_STORE);
                // The settings screen is popped off the back stack before the external store page
                // opens.
                BaseBindingFragment3.popBackStackSafely(settingsFragment);
                AppConfig.openUrl(settingsFragment.requireActivity(), "https://apps.apple.com/us/developer/sample-studio/id1000000000");
                return;
            case 2:
                TextToolsFragment textToolsFragment = (TextToolsFragment) this.host;
                Intrinsics.checkNotNullParameter(textToolsFragment, "this$0");
                EffectListener2 effectListener2 = textToolsFragment.callback;
                // With no callback attached, the click is dropped silently.
                if (effectListener2 != null) {
                    effectListener2.onToolClicked();
                    return;
                }
                return;
            case 3:
                ImageSaveFragment imageSaveFragment = (ImageSaveFragment) this.host;
                Intrinsics.checkNotNullParameter(imageSaveFragment, "this$0");
                // Taps are ignored while the save fragment reports it is loading.
                if (!imageSaveFragment.isLoading()) {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.SHARE_MESSENGER);
                    // Shares the current image URI with the package name that the fragment
                    // resolves for its app key.
                    imageSaveFragment.shareImage(imageSaveFragment.getImageUri(), ImageSaveFragment.getPackageNameForApp("messenger"));
                    return;
                }
                return;
            case 4:
                FitImageFragment fitImageFragment = (FitImageFragment) this.host;
                Intrinsics.checkNotNullParameter(fitImageFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_BORDER);
                ViewDataBinding viewDataBinding3 = fitImageFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding3);
                ((FitImageFragmentBinding) viewDataBinding3).fitImageView.setBorderStrokeWidth((int) fitImageFragment.brushSize);
                MutableLiveData<Integer> observableValue = fitImageFragment.getViewModel().getSelectedToolId();
                ViewDataBinding viewDataBinding4 = fitImageFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding4);
                // Marks the bottom panel as the selected tool so that observers of the view model
                // update.
                observableValue.setValue(((FitImageFragmentBinding) viewDataBinding4).bottomPanel.getId());
                float f = fitImageFragment.brushSize;
                BorderFragment borderFragment = new BorderFragment();
                // The new border sheet starts at the same brush size, so its bar matches the
                // current width.
                borderFragment.setBarProgress(f);
                FitImageFragment.BorderListener borderListener = fitImageFragment.listener;
                // Throws if the fragment's border listener is null before it is handed to the
                // sheet.
                Intrinsics.checkNotNullParameter(borderListener, "listener");
                borderFragment.setLifecycleHelper(borderListener);
                // Shows the sheet in the tools container under the tag BorderFragment, with the
                // true flag passed through to showFragment.
                fitImageFragment.showFragment(borderFragment, R.id.toolsContainer, true, "BorderFragment");
                return;
            case 5:
                BlurFragment blurFragment = (BlurFragment) this.host;
                Intrinsics.checkNotNullParameter(blurFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BLUR_RESET);
                ViewDataBinding viewDataBinding5 = blurFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding5);
                BlurView blurView = ((BlurEditBaseBinding) viewDataBinding5).blurView;
                // Inversion is cleared first, so the mask rebuilt from the current mask image sees
                // the non-inverted setting.
                blurView.invertMask = false;
                blurView.updateMask(blurView.maskImage);
                return;
            case 6:
                CutoutScreenFragment cutoutScreenFragment = (CutoutScreenFragment) this.host;
                Intrinsics.checkNotNullParameter(cutoutScreenFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ERASE);
                MutableLiveData<Integer> observableValue2 = cutoutScreenFragment.getViewModel().getSelectedTool();
                ViewDataBinding viewDataBinding6 = cutoutScreenFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding6);
                // Selects the second shape options layout as the active tool, then switches the
                // cutout view to erasing.
                observableValue2.setValue(((CutoutBinding) viewDataBinding6).secondShapeOptionsLayout.getId());
                ViewDataBinding viewDataBinding7 = cutoutScreenFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding7);
                ((CutoutBinding) viewDataBinding7).cutoutView.setEraseMode(true);
                return;
            case 7:
                DripEffectFragment dripEffectFragment = (DripEffectFragment) this.host;
                Intrinsics.checkNotNullParameter(dripEffectFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DRIP_STICKER);
                // The top tab follows the clicked view's id, while the bottom tab is forced to the
                // sticker layout.
                dripEffectFragment.getViewModel().getSelectedTopTabId().setValue(view.getId());
                MutableLiveData<Integer> observableValue3 = dripEffectFragment.getViewModel().getSelectedBottomTabId();
                ViewDataBinding viewDataBinding8 = dripEffectFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding8);
                observableValue3.setValue(((DripEffectBindingBase) viewDataBinding8).stickerLayout.getId());
                ViewDataBinding viewDataBinding9 = dripEffectFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding9);
                ((DripEffectBindingBase) viewDataBinding9).stickerView.setEnableTouch(true);
                ViewDataBinding viewDataBinding10 = dripEffectFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding10);
                ((DripEffectBindingBase) viewDataBinding10).dripView.setTouchStatus(5);
                dripEffectFragment.applyPendingEffects();
                return;
            case 8:
                EffectEraseFragment effectEraseFragment = (EffectEraseFragment) this.host;
                Intrinsics.checkNotNullParameter(effectEraseFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK);
                // Calls onRedo when a listener is set. The fragment removes itself only when it
                // handles back presses.
                EffectEraseFragment.EffectEraseListener eraseListener = effectEraseFragment.getListener();
                if (eraseListener != null) {
                    eraseListener.onRedo();
                }
                if (effectEraseFragment.getHandleBackPress()) {
                    effectEraseFragment.removeFragmentByTag(null, "EffectEraseFragment");
                    return;
                }
                return;
            case 9:
                MotionEffectFragment motionEffectFragment = (MotionEffectFragment) this.host;
                Intrinsics.checkNotNullParameter(motionEffectFragment, "this$0");
                // isSaving must already hold a value, or checkNotNull throws.
                Object saving = motionEffectFragment.getViewModel().isSaving().getValue();
                Intrinsics.checkNotNull(saving);
                // A save starts only while the flag reads false, and the flag is set before the
                // job launches.
                if (!((Boolean) saving).booleanValue()) {
                    // postValue is used, so the change reaches observers through the main thread.
                    motionEffectFragment.getViewModel().isSaving().postValue(Boolean.TRUE);
                    ImageSelectionCallback imageSelectionCallback = motionEffectFragment.getPendingImportJob();
                    if (imageSelectionCallback != null) {
                        // Any pending image import is cleared before saving.
                        imageSelectionCallback.clear();
                    }
                    DownloadViewModel viewModel = motionEffectFragment.getViewModel();
                    MotionEffectSaveCoroutine saveCoroutine = new MotionEffectSaveCoroutine(motionEffectFragment);
                    MotionStateCapture stateCapture = new MotionStateCapture(motionEffectFragment);
                    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                    // Launches the save and state-capture steps in a scope from
                    // ShapeMath.createDefaultScope(). The viewModel check above only asserts that
                    // it is non-null.
                    IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createDefaultScope(), saveCoroutine, stateCapture);

                    return;
                }
                return;
            case 10:
                SplashEffectFragment splashEffectFragment = (SplashEffectFragment) this.host;
                Intrinsics.checkNotNullParameter(splashEffectFragment, "this$0");
                // Records the clicked option, then takes the splash view out of erase mode.
                splashEffectFragment.getViewModel().getSelectedOptionId().setValue(view.getId());
                ViewDataBinding viewDataBinding11 = splashEffectFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding11);
                ((EffectOptionsBindingBase) viewDataBinding11).splashView.setEraseMode(false);
                return;
            case 11:
                AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) this.host;
                Intrinsics.checkNotNullParameter(adjustToolsFragment, "this$0");
                AdjustToolsFragment.Listener listener = adjustToolsFragment.getListener();
                if (listener != null) {
                    // Passes a fixed integer constant to the listener. An unset listener throws
                    // UninitializedPropertyAccessException instead of returning.
                    listener.onToolSelected(-16711936);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            case 12:
                FilterToolsFragment filterToolsFragment = (FilterToolsFragment) this.host;
                Intrinsics.checkNotNullParameter(filterToolsFragment, "this$0");
                // Nothing happens when no filter is selected.
                if (filterToolsFragment.getViewModel().getSelectedModel().getValue() != null) {
                    FilterLoader filterLoader = FilterLoader.INSTANCE;
                    Object selectedValue = filterToolsFragment.getViewModel().getSelectedModel().getValue();
                    Intrinsics.checkNotNull(selectedValue);
                    FilterRecyclerModel selectedFilter = (FilterRecyclerModel) selectedValue;
                    filterLoader.getClass();
                    // Toggles the favorite state. A favorite is unmarked and gets the outline
                    // icon; anything else is marked and gets the filled icon. The listener, if
                    // set, hears about the removal or addition respectively.
                    if (FilterLoader.isFavorite(selectedFilter)) {
                        filterToolsFragment.getViewModel().isFavorite().setValue(Boolean.FALSE);
                        filterToolsFragment.getViewModel().getNum().setValue(R.drawable.ic_baseline_favorite_border_24);
                        FilterToolsFragment.FilterItemListener favoriteListener = filterToolsFragment.getListener();
                        if (favoriteListener != null) {
                            // Reads the selected model again, and it must still be non-null.
                            Object removedValue = filterToolsFragment.getViewModel().getSelectedModel().getValue();
                            Intrinsics.checkNotNull(removedValue);
                            favoriteListener.onFavoriteRemoved((FilterRecyclerModel) removedValue);
                            return;
                        }
                        return;
                    }
                    filterToolsFragment.getViewModel().isFavorite().setValue(Boolean.TRUE);
                    filterToolsFragment.getViewModel().getNum().setValue(R.drawable.ic_baseline_favorite_24);
                    FilterToolsFragment.FilterItemListener favoriteListener2 = filterToolsFragment.getListener();
                    if (favoriteListener2 != null) {
                        Object addedValue = filterToolsFragment.getViewModel().getSelectedModel().getValue();
                        Intrinsics.checkNotNull(addedValue);
                        favoriteListener2.onFavoriteAdded((FilterRecyclerModel) addedValue);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                StickerPackFragment stickerPackFragment = (StickerPackFragment) this.host;
                Intrinsics.checkNotNullParameter(stickerPackFragment, "this$0");
                StickerModuleLoader stickerModuleLoader = StickerModuleLoader.INSTANCE;
                // The download method is handed over as a Runnable, to be posted together with the
                // fragment's title.
                Runnable stickerModuleLoader2 = stickerPackFragment::downloadPack;
                String str = stickerPackFragment.getTitle();
                stickerModuleLoader.getClass();
                // The title must be non-null; its check label calls it thumbUri.
                Intrinsics.checkNotNullParameter(str, "thumbUri");
                MediaEditorBridge mediaEditorBridge = StickerModuleLoader.INSTANCE.getLoader();
                // If no loader is registered, the click does nothing.
                if (mediaEditorBridge != null) {
                    mediaEditorBridge.post(stickerModuleLoader2, str, false);
                    return;
                }
                return;
            case 14:
                AddingOptionFragment addingOptionFragment = (AddingOptionFragment) this.host;
                Intrinsics.checkNotNullParameter(addingOptionFragment, "this$0");
                // Closes each open option dialog tracked by the fragment.
                for (Iterator iterator = addingOptionFragment.openOptions.iterator(); iterator.hasNext();) {
                    OptionDialog optionDialog = (OptionDialog) iterator.next();
                    Intrinsics.checkNotNullParameter(optionDialog, "it");
                    optionDialog.close();
                }
                return;
            case 15:
                FormatResSelectorFragment formatResSelectorFragment = (FormatResSelectorFragment) this.host;
                Intrinsics.checkNotNullParameter(formatResSelectorFragment, "this$0");
                ViewDataBinding viewDataBinding12 = formatResSelectorFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding12);
                String str2;
                // An empty size input falls back to a fixed default name; otherwise the typed text
                // is used as is, so input poster gives poster.
                if (String.valueOf(((FormatResSelectorFragmentBinding) viewDataBinding12).sizeInput.getText()).length() == 0) {
                    str2 = "Chitro";
                } else {
                    ViewDataBinding viewDataBinding13 = formatResSelectorFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding13);
                    str2 = String.valueOf(((FormatResSelectorFragmentBinding) viewDataBinding13).sizeInput.getText());
                }
                // A dirty selector reports onFileFailed and a clean one reports onFileReady. Both
                // get the saved size, default format and chosen name, and the screen is removed
                // either way.
                if (formatResSelectorFragment.isDirty()) {
                    DownloadListener3 downloadListener3 = formatResSelectorFragment.getListener();
                    if (downloadListener3 != null) {
                        downloadListener3.onFileFailed(formatResSelectorFragment.getSavedSize(), formatResSelectorFragment.getDefaultFormat(), str2);
                    }
                } else {
                    DownloadListener3 downloadListener32 = formatResSelectorFragment.getListener();
                    if (downloadListener32 != null) {
                        downloadListener32.onFileReady(formatResSelectorFragment.getSavedSize(), formatResSelectorFragment.getDefaultFormat(), str2);
                    }
                }
                formatResSelectorFragment.removeFragmentByTag(null, "FORMAT_RES_SCREEN");
                return;
            default:
                MediaFilePickerActivity mediaFilePickerActivity = (MediaFilePickerActivity) this.host;
                Intrinsics.checkNotNullParameter(mediaFilePickerActivity, "this$0");
                // Passes the current selected-media list to onMediaSelected; LiveData.getValue may
                // return null here.
                mediaFilePickerActivity.onMediaSelected((List) mediaFilePickerActivity.getSelectedMedia().getValue());
                return;
        }
    }
}
