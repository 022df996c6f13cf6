package unnamed;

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

/**
 * One listener class serves many screens. actionId picks the branch, and host must be that
 * branch's fragment or activity type, or the cast throws. Any actionId outside 0 to 15 takes the
 * default branch. Every branch that touches binding requires the view to still exist; checkNotNull
 * throws if the click arrives after the binding was cleared.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int actionId;
    public final Object host;

    public ClickDispatcher2(int i, Object obj) {
        this.actionId = i;
        this.host = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                DoodlesFragment doodlesFragment = (DoodlesFragment) this.host;
                int i = DoodlesFragment.INITIAL_INDEX;
                NullChecks.checkParameterNotNull(doodlesFragment, "this$0");
                // Tints the icons first, so only the rectangle button keeps the selected color set
                // below.
                doodlesFragment.tintIcons();
                ArrayList arrayList = AnalyticsEventLogger.eventQueue;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DOODLE_RECT);
                ViewDataBinding viewDataBinding = doodlesFragment.binding;
                NullChecks.checkNotNull(viewDataBinding);
                ((DoodlesBinding) viewDataBinding).doodleView.setTypeDoodle(CustomDoodleView.DoodleType.RECTANGLE);
                ViewDataBinding viewDataBinding2 = doodlesFragment.binding;
                NullChecks.checkNotNull(viewDataBinding2);
                ((DoodlesBinding) viewDataBinding2).rectangleButton.setColorFilter(ColorHelper.impl.getColor(doodlesFragment.V2(), R.color.selected_item_color), PorterDuff.Mode.SRC_IN);
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) this.host;
                int i2 = SettingsFragment.initialIndex;
                NullChecks.checkParameterNotNull(settingsFragment, "this$0");
                ArrayList arrayList2 = AnalyticsEventLogger.eventQueue;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.MORE_FROM_US_APP_STORE);
                // Pops this screen off the back stack before opening the external store page.
                BaseBindingFragment3.popBackStackSafely(settingsFragment);
                ResourceDownloader.instance.openUrl(settingsFragment.T2(), "https://apps.apple.com/us/developer/sample-studio/id1000000000");
                return;
            case 2:
                TextToolsFragment textToolsFragment = (TextToolsFragment) this.host;
                int i3 = TextToolsFragment.ZERO_INDEX;
                NullChecks.checkParameterNotNull(textToolsFragment, "this$0");
                EffectListener2 effectListener2 = textToolsFragment.callback;
                // With no callback attached, the click does nothing.
                if (effectListener2 != null) {
                    effectListener2.onToolClicked();
                    return;
                }
                return;
            case 3:
                ImageSaveFragment imageSaveFragment = (ImageSaveFragment) this.host;
                int i4 = ImageSaveFragment.ZERO;
                NullChecks.checkParameterNotNull(imageSaveFragment, "this$0");
                // Clicks are ignored while loading, so a share never starts on an unfinished
                // image.
                if (!imageSaveFragment.isLoading()) {
                    ArrayList arrayList3 = AnalyticsEventLogger.eventQueue;
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.SHARE_MESSENGER);
                    imageSaveFragment.shareImage(imageSaveFragment.imageUri, ImageSaveFragment.getPackageNameForApp("messenger"));
                    return;
                }
                return;
            case 4:
                FitImageFragment fitImageFragment = (FitImageFragment) this.host;
                int i5 = FitImageFragment.DEFAULT_MODE;
                NullChecks.checkParameterNotNull(fitImageFragment, "this$0");
                ArrayList arrayList4 = AnalyticsEventLogger.eventQueue;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_BORDER);
                ViewDataBinding viewDataBinding3 = fitImageFragment.binding;
                NullChecks.checkNotNull(viewDataBinding3);
                ((FitImageFragmentBinding) viewDataBinding3).fitImageView.applyBorder((int) fitImageFragment.brushSize);
                ObservableValue<Integer> observableValue = fitImageFragment.getViewModel().selectedToolId;
                ViewDataBinding viewDataBinding4 = fitImageFragment.binding;
                NullChecks.checkNotNull(viewDataBinding4);
                // Marks the bottom panel as the selected tool before the border controls are
                // shown.
                observableValue.setValue(((FitImageFragmentBinding) viewDataBinding4).bottomPanel.getId());
                LinkedHashSet linkedHashSet = BorderFragment.sShownColorIds;
                float f = fitImageFragment.brushSize;
                BorderFragment borderFragment = new BorderFragment();
                borderFragment.progress = f;
                FitImageFragment.BorderListener borderListener = fitImageFragment.listener;
                NullChecks.checkParameterNotNull(borderListener, "listener");
                borderFragment.lifecycleHelper = borderListener;
                BaseBindingFragment3.showFragment(fitImageFragment, borderFragment, R.id.toolsContainer, true, "BorderFragment", 44);
                return;
            case 5:
                BlurFragment blurFragment = (BlurFragment) this.host;
                int i6 = BlurFragment.DEFAULT_INDEX;
                NullChecks.checkParameterNotNull(blurFragment, "this$0");
                ArrayList arrayList5 = AnalyticsEventLogger.eventQueue;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BLUR_RESET);
                ViewDataBinding viewDataBinding5 = blurFragment.binding;
                NullChecks.checkNotNull(viewDataBinding5);
                BlurView blurView = ((BlurBinding) viewDataBinding5).blurView;
                // Reset clears the inversion and then rebuilds the mask from the current mask
                // image, so the clear takes effect immediately.
                blurView.invertMask = false;
                blurView.updateMaskBitmap(blurView.maskImage);
                return;
            case 6:
                CutoutScreenFragment cutoutScreenFragment = (CutoutScreenFragment) this.host;
                int i7 = CutoutScreenFragment.INITIAL_MODE;
                NullChecks.checkParameterNotNull(cutoutScreenFragment, "this$0");
                ArrayList arrayList6 = AnalyticsEventLogger.eventQueue;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ERASE);
                ObservableValue<Integer> observableValue2 = cutoutScreenFragment.getViewModel().selectedToolId;
                ViewDataBinding viewDataBinding6 = cutoutScreenFragment.binding;
                NullChecks.checkNotNull(viewDataBinding6);
                // Highlights the erase button as the active tool and switches the cutout view into
                // erase mode.
                observableValue2.setValue(((CutoutBinding) viewDataBinding6).eraseButton.getId());
                ViewDataBinding viewDataBinding7 = cutoutScreenFragment.binding;
                NullChecks.checkNotNull(viewDataBinding7);
                ((CutoutBinding) viewDataBinding7).cutoutView.setEraseMode(true);
                return;
            case 7:
                DripEffectFragment dripEffectFragment = (DripEffectFragment) this.host;
                int i8 = DripEffectFragment.DEFAULT_STATE;
                NullChecks.checkParameterNotNull(dripEffectFragment, "this$0");
                ArrayList arrayList7 = AnalyticsEventLogger.eventQueue;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DRIP_STICKER);
                // The clicked view becomes the selected option and the sticker button the selected
                // tool. Sticker touch is enabled and the drip view's touch status changed before
                // pending effects are applied.
                dripEffectFragment.getViewModel().selectedOptionId.setValue(view.getId());
                ObservableValue<Integer> observableValue3 = dripEffectFragment.getViewModel().selectedToolId;
                ViewDataBinding viewDataBinding8 = dripEffectFragment.binding;
                NullChecks.checkNotNull(viewDataBinding8);
                observableValue3.setValue(((DataBindingBase) viewDataBinding8).stickerButton.getId());
                ViewDataBinding viewDataBinding9 = dripEffectFragment.binding;
                NullChecks.checkNotNull(viewDataBinding9);
                ((DataBindingBase) viewDataBinding9).stickerView.setEnableTouch(true);
                ViewDataBinding viewDataBinding10 = dripEffectFragment.binding;
                NullChecks.checkNotNull(viewDataBinding10);
                ((DataBindingBase) viewDataBinding10).dripEffectView.setTouchStatus(5);
                dripEffectFragment.applyPendingEffects();
                return;
            case 8:
                EffectEraseFragment effectEraseFragment = (EffectEraseFragment) this.host;
                int i9 = EffectEraseFragment.ZERO;
                NullChecks.checkParameterNotNull(effectEraseFragment, "this$0");
                ArrayList arrayList8 = AnalyticsEventLogger.eventQueue;
                // Logs BACK and notifies the listener through onRedo. The fragment closes only
                // when handleBackPress is set.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK);
                EffectEraseFragment.Listener eraseListener = effectEraseFragment.listener;
                if (eraseListener != null) {
                    eraseListener.onRedo();
                }
                if (effectEraseFragment.handleBackPress) {
                    effectEraseFragment.finishFragment(null, "EffectEraseFragment");
                    return;
                }
                return;
            case 9:
                MotionEffectFragment motionEffectFragment = (MotionEffectFragment) this.host;
                int i10 = MotionEffectFragment.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(motionEffectFragment, "this$0");
                Object saving = motionEffectFragment.getViewModel().isSaving.getValue();
                // isSaving must hold a non-null Boolean, or checkNotNull throws. While it is true,
                // clicks do nothing.
                NullChecks.checkNotNull(saving);
                if (!((Boolean) saving).booleanValue()) {
                    // The flag is raised before the save job launches, marking a save as in
                    // progress.
                    motionEffectFragment.getViewModel().isSaving.postValue(Boolean.TRUE);
                    ImageSelectionCallback imageSelectionCallback = motionEffectFragment.pendingJob;
                    if (imageSelectionCallback != null) {
                        imageSelectionCallback.onTriggered();
                    }
                    DownloadViewModel viewModel = motionEffectFragment.getViewModel();
                    MotionEffectSaveCoroutine saveCoroutine = new MotionEffectSaveCoroutine(motionEffectFragment, null);
                    MotionStateCapture stateCapture = new MotionStateCapture(motionEffectFragment);
                    NullChecks.checkParameterNotNull(viewModel, "viewModel");
                    CoroutineLauncher.launch(CoroutineScopes.mainScope(), null, 0, new ViewModelSaveJob(viewModel, (ResultHandler) stateCapture, saveCoroutine, null), 3);
                    return;
                }
                return;
            case 10:
                SplashEffectFragment splashEffectFragment = (SplashEffectFragment) this.host;
                int i11 = SplashEffectFragment.DEFAULT_POSITION;
                NullChecks.checkParameterNotNull(splashEffectFragment, "this$0");
                splashEffectFragment.getViewModel().selectedOptionId.setValue(view.getId());
                ViewDataBinding viewDataBinding11 = splashEffectFragment.binding;
                NullChecks.checkNotNull(viewDataBinding11);
                ((EffectOptionsBindingBase) viewDataBinding11).splashView.setEraseMode(false);
                return;
            case 11:
                AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) this.host;
                int i12 = AdjustToolsFragment.DEFAULT_PROGRESS;
                NullChecks.checkParameterNotNull(adjustToolsFragment, "this$0");
                AdjustToolsFragment.Listener listener = adjustToolsFragment.listener;
                // listener must be assigned before clicks arrive; otherwise throwUninitialized
                // throws.
                if (listener != null) {
                    listener.onToolSelected(-16711936);
                    return;
                } else {
                    NullChecks.throwUninitialized("listener");
                    throw null;
                }
            case 12:
                FilterToolsFragment filterToolsFragment = (FilterToolsFragment) this.host;
                int i13 = FilterToolsFragment.DEFAULT_FLAG;
                NullChecks.checkParameterNotNull(filterToolsFragment, "this$0");
                // Without a selected filter the click does nothing.
                if (filterToolsFragment.getViewModel().selectedFilter.getValue() != null) {
                    FilterLoader filterLoader = FilterLoader.instance;
                    Object selectedValue = filterToolsFragment.getViewModel().selectedFilter.getValue();
                    NullChecks.checkNotNull(selectedValue);
                    FilterRecyclerModel selectedFilter = (FilterRecyclerModel) selectedValue;
                    filterLoader.getClass();
                    // Toggles the favorite state. The label and icon then show the action the next
                    // click will perform, and the listener hears about the change, which it has to
                    // apply itself.
                    if (FilterLoader.isFavorite(selectedFilter)) {
                        filterToolsFragment.getViewModel().favoriteLabel.setValue("Add to Favorite");
                        filterToolsFragment.getViewModel().favoriteIcon.setValue(R.drawable.ic_baseline_favorite_border_24);
                        FilterToolsFragment.FavoriteListener favoriteListener = filterToolsFragment.listener;
                        if (favoriteListener != null) {
                            Object removedValue = filterToolsFragment.getViewModel().selectedFilter.getValue();
                            NullChecks.checkNotNull(removedValue);
                            favoriteListener.onFavoriteRemoved((FilterRecyclerModel) removedValue);
                            return;
                        }
                        return;
                    }
                    filterToolsFragment.getViewModel().favoriteLabel.setValue("Remove From Favorite");
                    filterToolsFragment.getViewModel().favoriteIcon.setValue(R.drawable.ic_baseline_favorite_24);
                    FilterToolsFragment.FavoriteListener favoriteListener2 = filterToolsFragment.listener;
                    if (favoriteListener2 != null) {
                        Object addedValue = filterToolsFragment.getViewModel().selectedFilter.getValue();
                        NullChecks.checkNotNull(addedValue);
                        favoriteListener2.onFavoriteAdded((FilterRecyclerModel) addedValue);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                StickerPackFragment stickerPackFragment = (StickerPackFragment) this.host;
                int i14 = StickerPackFragment.INITIAL_VALUE;
                NullChecks.checkParameterNotNull(stickerPackFragment, "this$0");
                StickerModuleLoader stickerModuleLoader = StickerModuleLoader.instance;
                StickerModuleLoader2 stickerModuleLoader2 = new StickerModuleLoader2();
                // title is passed as the thumbUri argument and must be non-null.
                String str = stickerPackFragment.title;
                stickerModuleLoader.getClass();
                NullChecks.checkParameterNotNull(str, "thumbUri");
                MediaEditorBridge mediaEditorBridge = StickerModuleLoader.stickerListener;
                // When no sticker listener is registered, the click does nothing.
                if (mediaEditorBridge != null) {
                    mediaEditorBridge.post(stickerModuleLoader2, str, false);
                    return;
                }
                return;
            case 14:
                AddingOptionFragment addingOptionFragment = (AddingOptionFragment) this.host;
                int i15 = AddingOptionFragment.DEFAULT_INDEX;
                NullChecks.checkParameterNotNull(addingOptionFragment, "this$0");
                // Closes every open option dialog; an empty collection leaves nothing to do.
                for (Iterator iterator = addingOptionFragment.openOptions.iterator(); iterator.hasNext();) {
                    OptionDialog optionDialog = (OptionDialog) iterator.next();
                    NullChecks.checkParameterNotNull(optionDialog, "it");
                    optionDialog.close();
                }
                return;
            case 15:
                FormatResSelectorFragment formatResSelectorFragment = (FormatResSelectorFragment) this.host;
                int i16 = FormatResSelectorFragment.DEFAULT_INDEX;
                NullChecks.checkParameterNotNull(formatResSelectorFragment, "this$0");
                ViewDataBinding viewDataBinding12 = formatResSelectorFragment.binding;
                NullChecks.checkNotNull(viewDataBinding12);
                String str2;
                // An empty file name falls back to a fixed default name.
                if (String.valueOf(((FormatResBinding) viewDataBinding12).fileNameInput.getText()).length() == 0) {
                    str2 = "Chitro";
                } else {
                    ViewDataBinding viewDataBinding13 = formatResSelectorFragment.binding;
                    NullChecks.checkNotNull(viewDataBinding13);
                    str2 = String.valueOf(((FormatResBinding) viewDataBinding13).fileNameInput.getText());
                }
                // isDirty chooses between onFormatUpdated and onFormatSelected. Both get the same
                // size, format and name.
                if (formatResSelectorFragment.isDirty) {
                    DownloadListener3 downloadListener3 = formatResSelectorFragment.listener;
                    if (downloadListener3 != null) {
                        downloadListener3.onFormatUpdated(formatResSelectorFragment.savedSize, formatResSelectorFragment.defaultFormat, str2);
                    }
                } else {
                    DownloadListener3 downloadListener32 = formatResSelectorFragment.listener;
                    if (downloadListener32 != null) {
                        downloadListener32.onFormatSelected(formatResSelectorFragment.savedSize, formatResSelectorFragment.defaultFormat, str2);
                    }
                }
                // The screen closes even when no listener is set.
                formatResSelectorFragment.finishFragment(null, "FORMAT_RES_SCREEN");
                return;
            default:
                MediaFilePickerActivity mediaFilePickerActivity = (MediaFilePickerActivity) this.host;
                int i17 = MediaFilePickerActivity.DEFAULT_INDEX;
                NullChecks.checkParameterNotNull(mediaFilePickerActivity, "this$0");
                // Passes the picker's current selection as a List; the cast assumes
                // getSelectedMedia holds a List.
                mediaFilePickerActivity.onMediaSelected((List) mediaFilePickerActivity.getSelectedMedia().getValue());
                return;
        }
    }
}
