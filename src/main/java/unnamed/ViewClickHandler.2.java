package unnamed;

import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel;

import java.util.ArrayList;

/**
 * One listener shared by several fragments. `action` decides which fragment type `owner` is cast
 * to and what the click does, so the two must be paired correctly or the cast throws
 * ClassCastException.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int action;
    public final androidx.fragment.app.m owner;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                DrawFragment drawFragment = (DrawFragment) this.owner;
                int stability = DrawFragment.STABILITY;
                NullChecks.checkNotNullParameter(drawFragment, "this$0");
                ArrayList trackers = Analytics.trackers;
                Analytics.logEvent(AnalyticsEvent.COLOR_PICK);
                ViewDataBinding binding = drawFragment.binding;
                NullChecks.checkNotNull(binding);
                int newColor = ((ProBinding) binding).colorPicker.getColor();
                // The color is kept on the fragment and also passed to the view model, so both
                // hold the same value after a pick.
                drawFragment.brushColor = newColor;
                drawFragment.getViewModel().setBrushColor(drawFragment.brushColor);
                // The picker is closed twice: once in view-model state and once by hiding the
                // panel directly (8 is View.GONE).
                drawFragment.getViewModel().colorPickerVisible.setValue(Boolean.FALSE);
                ViewDataBinding binding2 = drawFragment.binding;
                NullChecks.checkNotNull(binding2);
                ((ProBinding) binding2).colorPreview.setColor(newColor);
                ViewDataBinding binding3 = drawFragment.binding;
                NullChecks.checkNotNull(binding3);
                ((ProBinding) binding3).colorPickerPanel.setVisibility(8);
                return;
            }
            case 1: {
                DrawToolsFragment drawToolsFragment = (DrawToolsFragment) this.owner;
                int stability = DrawToolsFragment.STABILITY;
                NullChecks.checkNotNullParameter(drawToolsFragment, "this$0");
                EffectListener2 effectListener2 = drawToolsFragment.effectListener;
                // With no listener attached, the close click does nothing.
                if (effectListener2 != null) {
                    effectListener2.onCloseClicked();
                    return;
                }
                return;
            }
            case 2: {
                OutputFragment outputFragment = (OutputFragment) this.owner;
                int i2 = OutputFragment.INITIAL_INDEX;
                NullChecks.checkNotNullParameter(outputFragment, "this$0");
                // The 1000L argument is passed through unchanged.
                outputFragment.getViewModel().startTimer(1000L);
                return;
            }
            case 3: {
                DoubleExposureFragment doubleExposureFragment = (DoubleExposureFragment) this.owner;
                int stability = DoubleExposureFragment.STABILITY;
                NullChecks.checkNotNullParameter(doubleExposureFragment, "this$0");
                Runnable runnable = doubleExposureFragment.rewardCallback;
                String thumbUri = doubleExposureFragment.thumbUri;
                NullChecks.checkNotNullParameter(thumbUri, "thumbUri");
                // This logs before the null check, so it records whether `auth` or the callback
                // was missing. The analytics event below is logged even when nothing is posted.
                Log.d("DEModuleLoader", "showWatchAdDialog: " + (DEModuleLoader.auth == null) + ' ' + (runnable == null));
                AdsInterface adsInterface = DEModuleLoader.auth;
                if (adsInterface != null) {
                    // `runnable` may be null here; it is handed over as is.
                    adsInterface.post(runnable, thumbUri, false);
                }
                ArrayList trackers = Analytics.trackers;
                Analytics.logEvent(AnalyticsEvent.WATCH_AD_CLICK);
                return;
            }
            case 4: {
                AddImageToolsFragment addImageToolsFragment = (AddImageToolsFragment) this.owner;
                int stability = AddImageToolsFragment.STABILITY;
                NullChecks.checkNotNullParameter(addImageToolsFragment, "this$0");
                // `doneClicked` is posted before the tools close.
                addImageToolsFragment.getViewModel().doneClicked.postValue(Boolean.TRUE);
                addImageToolsFragment.closeTools();
                return;
            }
            case 5: {
                CutoutScreenFragment cutoutScreenFragment = (CutoutScreenFragment) this.owner;
                int stability = CutoutScreenFragment.STABILITY;
                NullChecks.checkNotNullParameter(cutoutScreenFragment, "this$0");
                ArrayList trackers = Analytics.trackers;
                Analytics.logEvent(AnalyticsEvent.FEATURE_BG_EFFECT);
                CutoutViewModel viewModel = cutoutScreenFragment.getViewModel();
                ViewDataBinding binding = cutoutScreenFragment.binding;
                NullChecks.checkNotNull(binding);
                // The selected feature id is always the bgEffectButton's id, not the clicked
                // view's id. The flag is set before the id.
                int id = ((CutoutBinding) binding).bgEffectButton.getId();
                viewModel.featureSelected.setValue(Boolean.TRUE);
                viewModel.selectedFeatureId.setValue(id);
                return;
            }
            case 6: {
                AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) this.owner;
                int stability = AdjustToolsFragment.STABILITY;
                NullChecks.checkNotNullParameter(adjustToolsFragment, "this$0");
                ArrayList trackers = Analytics.trackers;
                Analytics.logEvent(AnalyticsEvent.TINT_SHADOW);
                adjustToolsFragment.selectedTool = FilterType.TINT_SHADOW;
                AdjustToolsBinding adjustToolsBinding = adjustToolsFragment.binding;
                NullChecks.checkNotNull(adjustToolsBinding);
                // Tint/shadow is shown and adjust is hidden (0 is View.VISIBLE, 8 is View.GONE).
                // Labels become white (-1) and gray (-7829368, Color.GRAY).
                adjustToolsBinding.tintShadowPanel.setVisibility(0);
                AdjustToolsBinding adjustToolsBinding2 = adjustToolsFragment.binding;
                NullChecks.checkNotNull(adjustToolsBinding2);
                adjustToolsBinding2.adjustPanel.setVisibility(8);
                AdjustToolsBinding adjustToolsBinding3 = adjustToolsFragment.binding;
                NullChecks.checkNotNull(adjustToolsBinding3);
                adjustToolsBinding3.tintShadowIndicator.setVisibility(0);
                AdjustToolsBinding adjustToolsBinding4 = adjustToolsFragment.binding;
                NullChecks.checkNotNull(adjustToolsBinding4);
                adjustToolsBinding4.adjustIndicator.setVisibility(8);
                AdjustToolsBinding adjustToolsBinding5 = adjustToolsFragment.binding;
                NullChecks.checkNotNull(adjustToolsBinding5);
                adjustToolsBinding5.tintShadowLabel.setTextColor(-1);
                AdjustToolsBinding adjustToolsBinding6 = adjustToolsFragment.binding;
                NullChecks.checkNotNull(adjustToolsBinding6);
                adjustToolsBinding6.adjustLabel.setTextColor(-7829368);
                AdjustToolsBinding adjustToolsBinding7 = adjustToolsFragment.binding;
                NullChecks.checkNotNull(adjustToolsBinding7);
                // The slider shows the stored progress but is enabled only when `sliderChanged` is
                // true.
                adjustToolsBinding7.slider.setProgress(adjustToolsFragment.sliderProgress);
                AdjustToolsBinding adjustToolsBinding8 = adjustToolsFragment.binding;
                NullChecks.checkNotNull(adjustToolsBinding8);
                adjustToolsBinding8.slider.setEnabled(adjustToolsFragment.sliderChanged);
                return;
            }
            case 7: {
                BubbleTextFragment bubbleTextFragment = (BubbleTextFragment) this.owner;
                int stability = BubbleTextFragment.STABILITY;
                NullChecks.checkNotNullParameter(bubbleTextFragment, "this$0");
                ArrayList trackers = Analytics.trackers;
                Analytics.logEvent(AnalyticsEvent.BUBBLE_COLOR_CLICK);
                // The color id comes from the clicked view, while the tab is always forced to
                // `colorTab`.
                bubbleTextFragment.getViewModel().selectedColorId.setValue(view.getId());
                MutableValue<Integer> mutableValue = bubbleTextFragment.getViewModel().selectedTabId;
                ViewDataBinding binding = bubbleTextFragment.binding;
                NullChecks.checkNotNull(binding);
                mutableValue.setValue(((BubbleStyleBinding) binding).colorTab.getId());
                return;
            }
            case 8: {
                TextFragment textFragment = (TextFragment) this.owner;
                int stability = TextFragment.STABILITY;
                NullChecks.checkNotNullParameter(textFragment, "this$0");
                ArrayList trackers = Analytics.trackers;
                Analytics.logEvent(AnalyticsEvent.TEXT_COLOR_PICK_LABEL);
                textFragment.getViewModel().selectedLabelId.postValue(view.getId());
                // The same value, 3, goes to `sampleSize`, the listener and `selectMode`.
                textFragment.sampleSize = 3;
                TextEditListener textEditListener = textFragment.parentListener;
                if (textEditListener != null) {
                    textEditListener.onAlphaChanged(3);
                }
                textFragment.getViewModel().selectMode(3);
                ViewDataBinding binding = textFragment.binding;
                NullChecks.checkNotNull(binding);
                ((PhotoEditorBinding) binding).rangeSeekBar2.setRange(49.0f, 255.0f);
                ViewDataBinding binding2 = textFragment.binding;
                NullChecks.checkNotNull(binding2);
                PhotoEditorBinding photoEditorBinding = (PhotoEditorBinding) binding2;
                float f = textFragment.colorAlpha;
                // Out-of-range alpha values fall back to fully opaque.
                boolean z = 49.0f <= f && f <= 255.0f;
                // For example, a stored alpha of 30 shows the bar at 255, while 120 is shown
                // unchanged. `colorAlpha` itself is never rewritten here.
                if (!z) {
                    f = 255.0f;
                }
                photoEditorBinding.rangeSeekBar2.setProgress(f);
                return;
            }
            case 9: {
                com.google.android.material.bottomsheet.c exitDialog = (ExitDialogFragment) this.owner;
                int stability = ExitDialogFragment.STABILITY;
                NullChecks.checkNotNullParameter(exitDialog, "this$0");
                exitDialog.c3();
                return;
            }
            // Any action value other than 0 to 9 lands here and casts `owner` to
            // MediaBrowseFragment.
            default: {
                MediaBrowseFragment mediaBrowseFragment = (MediaBrowseFragment) this.owner;
                int stability = MediaBrowseFragment.STABILITY;
                NullChecks.checkNotNullParameter(mediaBrowseFragment, "this$0");
                MediaPickerInterface mediaPickerInterface = mediaBrowseFragment.mediaPicker;
                if (mediaPickerInterface != null) {
                    mediaPickerInterface.openPicker();
                    return;
                }
                return;
            }
        }
    }

    /**
     * `owner` must be the fragment type that `action` selects.
     */
    public ViewClickHandler(int action, androidx.fragment.app.m owner) {
        this.action = action;
        this.owner = owner;
    }
}
