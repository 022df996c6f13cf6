/*
 * Routes a click to one of eleven branches: action picks the branch and the Fragment subclass that
 * owner is cast to, so an action paired with a different screen throws ClassCastException. Actions
 * 0 through 9 each have their own case, and any other value, negative ones included, falls to the
 * media browser branch. Most branches read the owner's binding or view model and push values into
 * LiveData that the screen observes. Some log an analytics event first. The listener keeps no
 * state beyond the pair given to the constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel;

import java.util.ArrayList;

public final class ViewClickHandler3 implements View.OnClickListener {
    /**
     * Set once at construction and read on each click to pick the branch.
     */
    public final int action;
    public final androidx.fragment.app.Fragment owner;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                DrawFragment drawFragment = (DrawFragment) this.owner;
                // A null owner passes the cast above, so this check is where it fails.
                Intrinsics.checkNotNullParameter(drawFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.COLOR_PICK);
                ViewDataBinding binding = drawFragment.binding;
                Intrinsics.checkNotNull(binding);
                // The picked color is read once and reused for the back button tint. The view
                // model gets it back through getBrushColor after setBrushColor stores it.
                int newColor = ((FragmentDrawBinding) binding).colorPicker.getColor();
                drawFragment.setBrushColor(newColor);
                drawFragment.getViewModel().applyColors(drawFragment.getBrushColor());
                // The picker is hidden twice: through this LiveData for its observers, and
                // directly on the panel further down.
                drawFragment.getViewModel().getColorPickerVisible().setValue(Boolean.FALSE);
                ViewDataBinding binding2 = drawFragment.binding;
                Intrinsics.checkNotNull(binding2);
                ((FragmentDrawBinding) binding2).backBtn.setColorFilter(newColor);
                ViewDataBinding binding3 = drawFragment.binding;
                Intrinsics.checkNotNull(binding3);
                ((FragmentDrawBinding) binding3).colorPickerPanel.setVisibility(View.GONE);
                return;
            }
            case 1: {
                DrawToolsFragment drawToolsFragment = (DrawToolsFragment) this.owner;
                Intrinsics.checkNotNullParameter(drawToolsFragment, "this$0");
                EffectListener2 effectListener2 = drawToolsFragment.getEffectListener();
                // With no listener attached, the click does nothing.
                if (effectListener2 != null) {
                    effectListener2.onCloseClicked();
                    return;
                }
                return;
            }
            case 2: {
                OutputFragment outputFragment = (OutputFragment) this.owner;
                Intrinsics.checkNotNullParameter(outputFragment, "this$0");
                outputFragment.getViewModel().loadPhotos(1000L);
                return;
            }
            case 3: {
                DoubleExposureFragment doubleExposureFragment = (DoubleExposureFragment) this.owner;
                Intrinsics.checkNotNullParameter(doubleExposureFragment, "this$0");
                // The reward runnable may be null and is passed to post unchanged.
                Runnable runnable = doubleExposureFragment.getRewardCallback();
                String thumbUri = doubleExposureFragment.getThumbUri();
                Intrinsics.checkNotNullParameter(thumbUri, "thumbUri");
                // Logs whether the key store and the runnable are null, before the check below
                // decides whether anything is posted.
                Log.d("DEModuleLoader", "showWatchAdDialog: " + (DEModuleLoader.INSTANCE.getAuthKeyStore() == null) + ' ' + (runnable == null));
                PhotoEditorBilling adsInterface = DEModuleLoader.INSTANCE.getAuthKeyStore();
                if (adsInterface != null) {
                    adsInterface.post(runnable, thumbUri, false);
                }
                // The watch-ad event is recorded even when no key store was present and nothing
                // was posted.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK);
                return;
            }
            case 4: {
                AddImageToolsFragment addImageToolsFragment = (AddImageToolsFragment) this.owner;
                Intrinsics.checkNotNullParameter(addImageToolsFragment, "this$0");
                // postValue delivers later on the main thread, so observers of doneClicked see
                // true only after closeTools has returned.
                addImageToolsFragment.getViewModel().getDoneClicked().postValue(Boolean.TRUE);
                addImageToolsFragment.closeTools();
                return;
            }
            case 5: {
                CutoutScreenFragment cutoutScreenFragment = (CutoutScreenFragment) this.owner;
                Intrinsics.checkNotNullParameter(cutoutScreenFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_BG_EFFECT);
                CutoutViewModel viewModel = cutoutScreenFragment.getViewModel();
                ViewDataBinding binding = cutoutScreenFragment.binding;
                Intrinsics.checkNotNull(binding);
                int id = ((CutoutBinding) binding).secondBackgroundOptionImage.getId();
                // Both calls use setValue, so observers of featureSelected run synchronously
                // before the tool id changes to the second background option.
                viewModel.getFeatureSelected().setValue(Boolean.TRUE);
                viewModel.getSelectedToolId().setValue(id);
                return;
            }
            case 6: {
                AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) this.owner;
                Intrinsics.checkNotNullParameter(adjustToolsFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TINT_SHADOW);
                // Selecting the shadow side shows its color list and indicator and hides the
                // highlight ones.
                adjustToolsFragment.setSelectedTool(FilterType.TINT_SHADOW);
                AdjustmentToolsFragmentBinding adjustToolsBinding = adjustToolsFragment.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding);
                adjustToolsBinding.shadowColorRecyclerView.setVisibility(View.VISIBLE);
                AdjustmentToolsFragmentBinding adjustToolsBinding2 = adjustToolsFragment.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding2);
                adjustToolsBinding2.highlightColorRecyclerView.setVisibility(View.GONE);
                AdjustmentToolsFragmentBinding adjustToolsBinding3 = adjustToolsFragment.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding3);
                adjustToolsBinding3.shadowIndicator.setVisibility(View.VISIBLE);
                AdjustmentToolsFragmentBinding adjustToolsBinding4 = adjustToolsFragment.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding4);
                adjustToolsBinding4.highlightIndicator.setVisibility(View.GONE);
                AdjustmentToolsFragmentBinding adjustToolsBinding5 = adjustToolsFragment.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding5);
                // -1 is opaque white as an ARGB int. The highlight tab gets -7829368, which is
                // Color.GRAY.
                adjustToolsBinding5.shadowTab.setTextColor(-1);
                AdjustmentToolsFragmentBinding adjustToolsBinding6 = adjustToolsFragment.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding6);
                adjustToolsBinding6.highlightTab.setTextColor(-7829368);
                AdjustmentToolsFragmentBinding adjustToolsBinding7 = adjustToolsFragment.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding7);
                // The slider shows the progress the fragment kept and is enabled only when
                // getSliderChanged returns true.
                adjustToolsBinding7.tintSlider.setProgress(adjustToolsFragment.getProgress());
                AdjustmentToolsFragmentBinding adjustToolsBinding8 = adjustToolsFragment.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding8);
                adjustToolsBinding8.tintSlider.setEnabled(adjustToolsFragment.getSliderChanged());
                return;
            }
            case 7: {
                BubbleTextFragment bubbleTextFragment = (BubbleTextFragment) this.owner;
                Intrinsics.checkNotNullParameter(bubbleTextFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BUBBLE_COLOR_CLICK);
                // The clicked view's id becomes the active option, but the selected view is always
                // the color tab, whichever view was tapped. The view must not be null here.
                bubbleTextFragment.getViewModel().getActiveOptionId().setValue(view.getId());
                MutableLiveData<Integer> mutableValue = bubbleTextFragment.getViewModel().getSelectedViewId();
                ViewDataBinding binding = bubbleTextFragment.binding;
                Intrinsics.checkNotNull(binding);
                mutableValue.setValue(((BubbleStyleBinding) binding).colorTab.getId());
                return;
            }
            case 8: {
                TextFragment textFragment = (TextFragment) this.owner;
                Intrinsics.checkNotNullParameter(textFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_COLOR_PICK_LABEL);
                // Posted asynchronously, unlike the mode change below. The view must not be null
                // here.
                textFragment.getViewModel().selectedLabelId.postValue(view.getId());
                // The same value 3 goes to sampleSize, the parent's onAlphaChanged and selectMode,
                // which keeps the three in step.
                textFragment.sampleSize = 3;
                TextEditListener textEditListener = textFragment.parentListener;
                if (textEditListener != null) {
                    textEditListener.onAlphaChanged(3);
                }
                textFragment.getViewModel().selectMode(3);
                ViewDataBinding binding = textFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((PhotoEditorBinding) binding).rangeSeekBar2.setRange(49.0f, 255.0f);
                ViewDataBinding binding2 = textFragment.binding;
                Intrinsics.checkNotNull(binding2);
                PhotoEditorBinding photoEditorBinding = (PhotoEditorBinding) binding2;
                // For example, a colorAlpha of 120 shows as 120, while 0 or 300 shows as 255.
                float f = textFragment.colorAlpha;
                // Out-of-range alpha values fall back to fully opaque.
                boolean z = 49.0f <= f && f <= 255.0f;
                if (!z) {
                    f = 255.0f;
                }
                photoEditorBinding.rangeSeekBar2.setProgress(f);
                return;
            }
            case 9: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment exitDialog = (ExitDialogFragment) this.owner;
                Intrinsics.checkNotNullParameter(exitDialog, "this$0");
                // Closes the exit sheet and does nothing else.
                exitDialog.dismiss();
                return;
            }
            default: {
                MediaBrowseFragment mediaBrowseFragment = (MediaBrowseFragment) this.owner;
                Intrinsics.checkNotNullParameter(mediaBrowseFragment, "this$0");
                MediaPickerInterface mediaPickerInterface = mediaBrowseFragment.mediaPicker;
                // Without a media picker attached, the click does nothing.
                if (mediaPickerInterface != null) {
                    mediaPickerInterface.openChooser();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Nothing is checked here, so a mismatched action and owner fail only when the view is
     * clicked.
     */
    public ViewClickHandler3(int action, androidx.fragment.app.Fragment owner) {
        this.action = action;
        this.owner = owner;
    }
}
