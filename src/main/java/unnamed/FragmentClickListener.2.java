package unnamed;

import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel;
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel;

import java.util.ArrayList;

/**
 * One listener serves several fragments: type picks the handler and the fragment subclass it casts
 * to, so a type paired with the wrong fragment throws ClassCastException.
 */
public final class FragmentClickListener implements View.OnClickListener 
{
    public final int type;
    public final androidx.fragment.app.m fragment;

    public FragmentClickListener(final int type, final androidx.fragment.app.m fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        Boolean subscribed = null;
        final androidx.fragment.app.m fragment = this.fragment;
        // Any type other than 0 to 6 lands here and treats the fragment as ExitDialogFragment2.
        switch (type) {
            default: {
                final int default_STATE = ExitDialogFragment2.DEFAULT_STATE;
                NullChecks.checkParameter((Object)fragment, "this$0");
                final ExitListener exitListener = ((ExitDialogFragment2)fragment).exitListener;
                // The exit listener is notified before the dialog is dismissed; without one, the
                // dialog is still dismissed.
                if (exitListener != null) {
                    exitListener.onExit();
                }
                ((ExitDialogFragment2)fragment).dismissDialog();
                return;
            }
            case 6: {
                final int default_POSITION = BubbleTextFragment.DEFAULT_POSITION;
                NullChecks.checkParameter((Object)fragment, "this$0");
                final ArrayList listeners = AnalyticsEventLogger.listeners;
                AnalyticsEventLogger.log(AnalyticsEvent.BUBBLE_OPACITY_CLICK);
                ((BubbleTextFragment)fragment).getViewModel().selectedViewId.setValue(view.getId());
                final MutableValue<Integer> activeOptionId = ((BubbleTextFragment)fragment).getViewModel().activeOptionId;
                final ViewDataBinding binding = ((BubbleTextFragment)fragment).binding;
                // The binding must still be set when this click arrives.
                NullChecks.checkNotNull((Object)binding);
                activeOptionId.setValue(((BubbleStyleBinding)binding).opacityButton.getId());
                return;
            }
            case 5: {
                final int initial_MODE = CutoutScreenFragment.INITIAL_MODE;
                NullChecks.checkParameter((Object)fragment, "this$0");
                final ArrayList listeners = AnalyticsEventLogger.listeners;
                AnalyticsEventLogger.log(AnalyticsEvent.CUTOUT_BG);
                final CutoutViewModel viewModel = ((CutoutScreenFragment)fragment).getViewModel();
                final ViewDataBinding binding2 = ((CutoutScreenFragment)fragment).binding;
                NullChecks.checkNotNull((Object)binding2);
                final int id = ((CutoutBinding)binding2).bgButton.getId();
                // The panel is hidden before the background tool is selected.
                viewModel.panelVisible.setValue(false);
                viewModel.selectedToolId.setValue(id);
                return;
            }
            case 4: {
                final int default_MODE = BgEffectFragment.DEFAULT_MODE;
                NullChecks.checkParameter((Object)fragment, "this$0");
                // pendingSave is set before any work, so a repeat tap returns at once; nothing in
                // this method clears it.
                if (((BgEffectFragment)fragment).pendingSave) {
                    return;
                }
                ((BgEffectFragment)fragment).pendingSave = true;
                final BGEffectViewModel viewModel2 = ((BgEffectFragment)fragment).getViewModel();
                final HandleFastClickContinuation handleFastClickContinuation = new HandleFastClickContinuation(null);
                final EditingFlagResetter editingFlagResetter = new EditingFlagResetter((BgEffectFragment)fragment);
                NullChecks.checkParameter((Object)viewModel2, "viewModel");
                CoroutineLauncher.launch(ShapeMath.globalScope(), null, 0, new MosaicSaveCoroutine(viewModel2, editingFlagResetter, handleFastClickContinuation, null), 3);
                final CutoutItem selectedBg = ((BgEffectFragment)fragment).selectedBg;
                // With no selected background, or a non-premium one, the image is saved directly.
                if (selectedBg != null) {
                    final String string = String.valueOf(selectedBg.category);
                    boolean unlocked = true;
                    if (selectedBg.isPremium) {
                        boolean hasSubscription = false;
                        // With no engine, subscribed stays null and fails inside the try, so the
                        // user counts as not subscribed.
                        try {
                            final AdService engine = EffectModuleLoader.engine;
                            if (engine != null) {
                                subscribed = engine.isSubscribed();
                            }
                            NullChecks.checkNotNull((Object)subscribed);
                            hasSubscription = subscribed;
                        }
                        catch (final Exception ex) {
                            // treated as not subscribed
                        }
                        if (!hasSubscription) {
                            NullChecks.checkParameter((Object)string, "category");
                            final AdService engine2 = EffectModuleLoader.engine;
                            // Without an engine, or if the engine does not report this category
                            // unlocked under the "bg_effect_" prefix, the background stays locked.
                            if (engine2 == null || !engine2.isUnlocked("bg_effect_", string)) {
                                unlocked = false;
                            }
                        }
                    }
                    // The save coroutine above is launched whether or not the background is
                    // locked; a locked one only skips saveImage and shows the watch-ad dialog
                    // instead, if an engine exists.
                    if (!unlocked) {
                        final WatchAdCallback lastSelection = ((BgEffectFragment)fragment).lastSelection;
                        final String currentBgName = ((BgEffectFragment)fragment).currentBgName;
                        // currentBgName must be non-null here even though the dialog call is
                        // skipped when there is no engine.
                        NullChecks.checkParameter((Object)currentBgName, "thumbUri");
                        final StringBuilder sb = new StringBuilder();
                        sb.append("showWatchAdDialog: ");
                        sb.append(EffectModuleLoader.engine == null);
                        sb.append(' ');
                        sb.append(lastSelection == null);
                        Log.d("EffectModuleLoader", sb.toString());
                        final AdService engine3 = EffectModuleLoader.engine;
                        if (engine3 != null) {
                            engine3.showWatchAdDialog(lastSelection, currentBgName, false);
                        }
                        final ArrayList listeners = AnalyticsEventLogger.listeners;
                        AnalyticsEventLogger.log(AnalyticsEvent.WATCH_AD_CLICK);
                        return;
                    }
                }
                ((BgEffectFragment)fragment).saveImage();
                return;
            }
            case 3: {
                final int initial_TAB = AddImageToolsFragment.INITIAL_TAB;
                NullChecks.checkParameter((Object)fragment, "this$0");
                ((AddImageToolsFragment)fragment).getViewModel().cancelEvent.postValue(Boolean.TRUE);
                ((AddImageToolsFragment)fragment).cancelSelection();
                return;
            }
            case 2: {
                final int default_FLAG = DrawToolsFragment.DEFAULT_FLAG;
                NullChecks.checkParameter((Object)fragment, "this$0");
                final EffectListener2 drawToolsController = ((DrawToolsFragment)fragment).drawToolsController;
                // With no controller the click does nothing.
                if (drawToolsController != null) {
                    drawToolsController.onClose();
                }
                return;
            }
            case 1: {
                final int default_INDEX = MosaicDrawFragment.DEFAULT_INDEX;
                NullChecks.checkParameter((Object)fragment, "this$0");
                ((MosaicDrawFragment)fragment).showDiscardDialog();
                return;
            }
            case 0: {
                final int initial_INDEX = DoodlesFragment.INITIAL_INDEX;
                NullChecks.checkParameter((Object)fragment, "this$0");
                final SharedViewModel sharedViewModel = ((DoodlesFragment)fragment).sharedViewModel;
                // The processing flag is cleared before the save dialog shows; an uninitialized
                // sharedViewModel throws instead.
                if (sharedViewModel != null) {
                    sharedViewModel.isProcessing.setValue(false);
                    ((DoodlesFragment)fragment).showSaveDialog();
                    return;
                }
                NullChecks.throwUninitialized("sharedViewModel");
                throw null;
            }
        }
    }
}
