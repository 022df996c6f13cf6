/*
 * Routes one click handler across several editor screens. The constructor stores a type code and a
 * fragment, and onClick switches on the code, casts the fragment to the screen class that code
 * stands for, and acts on that screen's view model, binding or callbacks. Codes 0 to 6 each have
 * their own branch, and any other code falls to the default branch, which treats the fragment as
 * the exit dialog. The code and the fragment must match, since each branch casts without checking
 * and a mismatch throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel;
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel;

import java.util.ArrayList;

public final class FragmentClickListener2 implements View.OnClickListener 
{
    /**
     * Picks the branch in onClick and is fixed at construction.
     */
    public final int type;
    /**
     * The screen that the chosen branch casts to and acts on.
     */
    public final androidx.fragment.app.Fragment fragment;

    public FragmentClickListener2(final int type, final androidx.fragment.app.Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // Only case 4 sets this, and it stays null there when no ad engine is loaded.
        Boolean subscribed = null;
        final androidx.fragment.app.Fragment fragment = this.fragment;
        switch (this.type) {
            // Any code outside 0 to 6 lands here, for example 7 or -1. The exit listener runs
            // before the dialog is dismissed, and a null listener only skips that call.
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final ExitListener exitListener = ((ExitDialogFragment2)fragment).exitListener;
                if (exitListener != null) {
                    exitListener.onExit();
                }
                ((ExitDialogFragment2)fragment).dismiss();
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BUBBLE_OPACITY_CLICK);
                ((BubbleTextFragment)fragment).getViewModel().getSelectedViewId().setValue(view.getId());
                // The selected view has just become the clicked view, and the active option now
                // becomes the opacity button's id. The binding must be set, or checkNotNull
                // throws.
                final MutableLiveData<Integer> activeOptionId = ((BubbleTextFragment)fragment).getViewModel().getActiveOptionId();
                final ViewDataBinding binding = ((BubbleTextFragment)fragment).binding;
                Intrinsics.checkNotNull(binding);
                activeOptionId.setValue(((BubbleStyleBinding)binding).opacityButton.getId());
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.CUTOUT_BG);
                final CutoutViewModel viewModel = ((CutoutScreenFragment)fragment).getViewModel();
                final ViewDataBinding binding2 = ((CutoutScreenFragment)fragment).binding;
                Intrinsics.checkNotNull(binding2);
                final int id = ((CutoutBinding)binding2).backgroundOptionImage.getId();
                // The tool panel is hidden before the background option's id becomes the selected
                // tool.
                viewModel.getPanelVisible().setValue(false);
                viewModel.getSelectedToolId().setValue(id);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((Object)fragment, "this$0");
                // pendingSave blocks repeat clicks, so a second click returns here until the flag
                // is set back to false outside this method. The launched job is handed an
                // EditingFlagResetter built on this fragment.
                if (((BgEffectFragment)fragment).pendingSave) {
                    return;
                }
                ((BgEffectFragment)fragment).pendingSave = true;
                final BGEffectViewModel viewModel2 = ((BgEffectFragment)fragment).getViewModel();
                final HandleFastClickContinuation handleFastClickContinuation = new HandleFastClickContinuation();
                final EditingFlagResetter editingFlagResetter = new EditingFlagResetter((BgEffectFragment)fragment);
                Intrinsics.checkNotNullParameter((Object)viewModel2, "viewModel");
                IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createDefaultScope(), handleFastClickContinuation, editingFlagResetter);

                // With no current item, or with an item that is not premium, the image is saved
                // directly.
                final CutoutItem selectedBg = ((BgEffectFragment)fragment).getCurrentActionInfo();
                if (selectedBg != null) {
                    final String string = String.valueOf(selectedBg.getCategory());
                    boolean unlocked = true;
                    if (selectedBg.isPremium()) {
                        boolean hasSubscription = false;
                        // When no engine is loaded, subscribed stays null and checkNotNull throws.
                        // The catch then leaves hasSubscription false, so the premium item is
                        // checked against the engine's category key below.
                        try {
                            final AdService engine = EffectModuleLoader.INSTANCE.getEngine();
                            if (engine != null) {
                                subscribed = engine.isEnabled();
                            }
                            Intrinsics.checkNotNull((Object)subscribed);
                            hasSubscription = subscribed;
                        }
                        catch (final Exception ex) {
                            // treated as not subscribed
                        }
                        if (!hasSubscription) {
                            Intrinsics.checkNotNullParameter((Object)string, "category");
                            final AdService engine2 = EffectModuleLoader.INSTANCE.getEngine();
                            // A premium item stays locked when the engine is missing or has no
                            // value for the prefix "bg_effect_" and this category string.
                            if (engine2 == null || !engine2.hasValue("bg_effect_", string)) {
                                unlocked = false;
                            }
                        }
                    }
                    // When locked, this logs whether the engine and the callback are null, for
                    // example "showWatchAdDialog: true false" when no engine is loaded but a
                    // callback is set. It then hands the callback and the current background name
                    // to the engine if there is one, records the ad click and returns without
                    // saving.
                    if (!unlocked) {
                        final Runnable lastSelection = ((BgEffectFragment)fragment).watchAdCallback;
                        final String currentBgName = ((BgEffectFragment)fragment).currentBgName;
                        Intrinsics.checkNotNullParameter((Object)currentBgName, "thumbUri");
                        final StringBuilder sb = new StringBuilder();
                        sb.append("showWatchAdDialog: ");
                        sb.append(EffectModuleLoader.INSTANCE.getEngine() == null);
                        sb.append(' ');
                        sb.append(lastSelection == null);
                        Log.d("EffectModuleLoader", sb.toString());
                        final AdService engine3 = EffectModuleLoader.INSTANCE.getEngine();
                        if (engine3 != null) {
                            engine3.post(lastSelection, currentBgName, false);
                        }
                        AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK);
                        return;
                    }
                }
                ((BgEffectFragment)fragment).saveImage();
                return;
            }
            case 3: {
                // postValue queues the cancel event for the main thread, so when this click runs
                // on the main thread its observers run after cancelSelection has returned.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((AddImageToolsFragment)fragment).getViewModel().getCancelEvent().postValue(Boolean.TRUE);
                ((AddImageToolsFragment)fragment).cancelSelection();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final EffectListener2 drawToolsController = ((DrawToolsFragment)fragment).getDrawToolsController();
                // Without a draw tools controller the click does nothing.
                if (drawToolsController != null) {
                    drawToolsController.onClose();
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((MosaicDrawFragment)fragment).showDiscardDialog();
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // sharedViewModel is a late-initialized property. When it is set, processing is
                // cleared before the save dialog shows. When it is not yet set, the
                // uninitialized-property exception is thrown, so the throw null after it is never
                // reached.
                final EditorStateViewModel sharedViewModel = ((DoodlesFragment)fragment).sharedViewModel;
                if (sharedViewModel != null) {
                    sharedViewModel.isProcessing().setValue(false);
                    ((DoodlesFragment)fragment).showSaveDialog();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            }
        }
    }
}
