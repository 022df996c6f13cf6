/*
 * Routes View clicks to one of sixteen fragment-specific behaviours, picked by the action code
 * given at construction together with the fragment that owns the clicked view. Codes 0 to 14 each
 * select a branch, and every other value runs the default one. Each branch casts the stored
 * fragment to the concrete type its code expects, so pairing a code with another fragment type
 * fails with ClassCastException only when the view is clicked. Branches read the fragment's data
 * binding and view model, change LiveData flags or view visibility, open or remove child tool
 * fragments and log analytics events. Nothing is kept between clicks except the two final fields,
 * so one instance serves repeated clicks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.welvaria.photoeditor.R;
import com.welvaria.photoeditor.customViews.CustomDoodleView;
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class FragmentClickHandler implements View.OnClickListener {
    // Selects which fragment's click behaviour runs in onClick
    public final int action;
    /**
     * Fragment the click acts on; its runtime type must match the cast done by the branch for
     * action.
     */
    public final androidx.fragment.app.Fragment fragment;

    /**
     * Pairs an action code with its fragment; neither is checked until a click arrives.
     */
    public FragmentClickHandler(int action, androidx.fragment.app.Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Every branch ends by returning or throwing. Some treat a missing listener as a no-op (cases
     * 2, 5, 7, 11, 13) while others throw UninitializedPropertyAccessException (cases 4, 12, 14),
     * and any branch that reads a null binding fails in checkNotNull.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only case 5 reads z: it stays true when there is no pending action and becomes false
        // otherwise, so the log line records whether that action is null.
        boolean z = true;
        // Only case 13 reads this default.
        int modelId = -1;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                DoodlesFragment this$0 = (DoodlesFragment) fragment;
                // Each branch repeats this check, so a handler built with a null fragment throws
                // here for whatever code it was given.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Undo runs only while there is an older state (isVisible, from the doodle queue).
                // checkNotNull throws if the LiveData has no value yet.
                Object value = this$0.getViewModel().isVisible().getValue();
                Intrinsics.checkNotNull(value);
                if (((Boolean) value).booleanValue()) {
                    ViewDataBinding viewDataBinding = this$0.binding;
                    // A null binding throws here before the undo queue is touched.
                    Intrinsics.checkNotNull(viewDataBinding);
                    CustomDoodleView customDoodleView = ((DoodlesFragmentBinding) viewDataBinding).doodleView;
                    DoodlesQueue doodlesQueue = customDoodleView.getUndoRedoManager();
                    // The index never goes below zero: at index 2 it becomes 1 and history[1] is
                    // restored, while at index 0 it stays 0 and history[0] is applied again.
                    int index = doodlesQueue.getIndex();
                    if (index > 0) {
                        doodlesQueue.setIndex(index - 1);
                    }
                    doodlesQueue.updateButtons();
                    Object snapshot = doodlesQueue.getHistory().get(doodlesQueue.getIndex());
                    Intrinsics.checkNotNullExpressionValue(snapshot, "list[curIdx]");
                    // The view gets a shallow copy of the snapshot list, so adding or removing
                    // doodles in the view's list leaves the stored history entry intact.
                    customDoodleView.setDoodlesInformation(new ArrayList<>((ArrayList) snapshot));
                    // The touch state 7 is set before invalidate, so the redraw scheduled next
                    // sees both that state and the restored list.
                    customDoodleView.setTouchState(7);
                    customDoodleView.invalidate();
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO);
                    return;
                }
                return;
            case 1:
                BaseBindingFragment3 this$02 = (DrawFragment) fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ViewDataBinding viewDataBinding2 = this$02.binding;
                Intrinsics.checkNotNull(viewDataBinding2);
                ((FragmentDrawBinding) viewDataBinding2).colorPickerPanel.setVisibility(View.VISIBLE);
                return;
            case 2:
                CropToolsFragment this$03 = (CropToolsFragment) fragment;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                EffectListener2 effectToolListener = this$03.getListener();
                // A null listener turns this click into a no-op rather than an error.
                if (effectToolListener != null) {
                    effectToolListener.onAction();
                    return;
                }
                return;
            case 3:
                ImageSaveFragment this$04 = (ImageSaveFragment) fragment;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Clicks made while the fragment reports loading are dropped, so no share event is
                // logged and no share starts until loading is over.
                if (this$04.isLoading()) {
                    return;
                }
                AnalyticsEventLogger.addEvent(AnalyticsEvent.SHARE_OTHER);
                // Shares the current image URI with the package name looked up for the key "more".
                this$04.shareImage(this$04.getImageUri(), ImageSaveFragment.getPackageNameForApp("more"));
                return;
            case 4:
                BlurFitFragment this$05 = (BlurFitFragment) fragment;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                EditorListener editorListener = this$05.getListener();
                // The listener is a late-initialised property, so a listener that was never set
                // throws UninitializedPropertyAccessException naming it instead of ignoring the
                // click.
                if (editorListener != null) {
                    editorListener.onActionClicked(this$05.getImagePickListener());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            case 5:
                FitImageFragment this$06 = (FitImageFragment) fragment;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // The watch-ad click is counted before any check, so it is logged even when no
                // billing bridge exists.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK);
                Runnable fitStore = this$06.pendingAction;
                String thumbUri = this$06.selectedFitName;
                // A null selectedFitName throws here, after the analytics event but before the
                // debug line is written.
                Intrinsics.checkNotNullParameter(thumbUri, "thumbUri");
                StringBuilder sb = new StringBuilder("showWatchAdDialog: ");
                // The debug line holds two booleans, "is billing null" and "is pendingAction
                // null"; with a bridge set and an action pending it reads "showWatchAdDialog:
                // false false".
                sb.append(BillingHolder.billing == null);
                sb.append(' ');
                if (fitStore != null) {
                    z = false;
                }
                sb.append(z);
                Log.d("BGModuleLoader", sb.toString());
                // With no bridge the click ends silently; otherwise the pending action, which may
                // be null, is posted with the fit name and false.
                RemoteConfigBridge bgModuleBridge = BillingHolder.billing;
                if (bgModuleBridge != null) {
                    bgModuleBridge.post(fitStore, thumbUri, false);
                    return;
                }
                return;
            case 6:
                DoubleExposureFragment this$07 = (DoubleExposureFragment) fragment;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ERASE_MODE_CLICK);
                // Hides the options panel before the erase tools are created and shown.
                this$07.getViewModel().getOptionsVisible().setValue(Boolean.FALSE);
                // A fresh fragment is set up before it is shown: no pending restore, no blend
                // mode, first load, and a default progress of 12, half the maximum of 24.
                EraseToolsFragment eraseToolsFragment = new EraseToolsFragment();
                eraseToolsFragment.setPendingRestore(false);
                eraseToolsFragment.setSelectedBlendMode(null);
                eraseToolsFragment.setFirstLoad(true);
                eraseToolsFragment.setMaxProgress(24);
                eraseToolsFragment.setDefaultProgress(12);
                EraseToolsFragment.EraseToolsCallback listener = this$07.getEraseListener();
                // A null erase listener throws here, so the fragment is never shown without one.
                Intrinsics.checkNotNullParameter(listener, "listener");
                eraseToolsFragment.setListener(listener);
                // Adds the configured fragment to eraseToolsContainer under the tag
                // EraseToolsModuleFragment, passing true and 60 to showFragment as they stand.
                BaseBindingFragment3.showFragment(this$07, eraseToolsFragment, R.id.eraseToolsContainer, true, "EraseToolsModuleFragment", 60);
                ViewDataBinding viewDataBinding3 = this$07.binding;
                // Once the tools are shown, a null binding throws here, leaving the blend view out
                // of erase mode 11.
                Intrinsics.checkNotNull(viewDataBinding3);
                ((DoubleExposureBinding) viewDataBinding3).imageBlendView.toggleBlendState(true);
                ((DoubleExposureBinding) viewDataBinding3).imageBlendView.setEraseMode(11);
                return;
            case 7:
                AddImageToolsFragment this$08 = (AddImageToolsFragment) fragment;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                EditControls editControls = this$08.getCallback();
                // The callback is optional, but the selected index is posted either way.
                if (editControls != null) {
                    editControls.onToolClicked();
                }
                MutableLiveData<Integer> mutableValue = this$08.getViewModel().getSelectedIndex();
                ViewDataBinding viewDataBinding4 = this$08.binding;
                Intrinsics.checkNotNull(viewDataBinding4);
                // Stores the tool button's view id, not a list position, as the selected index;
                // postValue delivers it to observers later on the main thread, not during this
                // click.
                mutableValue.postValue(Integer.valueOf(((AddImageToolsBinding) viewDataBinding4).toolButton.getId()));
                return;
            case 8:
                CutoutScreenFragment this$09 = (CutoutScreenFragment) fragment;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_CUTOUT);
                ViewDataBinding viewDataBinding5 = this$09.binding;
                Intrinsics.checkNotNull(viewDataBinding5);
                ((CutoutBinding) viewDataBinding5).cutoutView.setShapeMode(false);
                this$09.getViewModel().setShapeMode(false);
                this$09.updateUiVisibility();
                CutoutViewModel viewModel = this$09.getViewModel();
                ViewDataBinding viewDataBinding6 = this$09.binding;
                Intrinsics.checkNotNull(viewDataBinding6);
                // The colour options layout's view id becomes the selected tool. setValue updates
                // observers at once and must be called on the main thread, which is where click
                // callbacks run.
                int id = ((CutoutBinding) viewDataBinding6).colorOptionsLayout.getId();
                viewModel.getShapePanelVisible().setValue(Boolean.FALSE);
                viewModel.getSelectedToolId().setValue(Integer.valueOf(id));
                return;
            case 9:
                LightfxImageFragment this$010 = (LightfxImageFragment) fragment;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                // Hides the effects list and slider and turns on editing before the blend view
                // enters erase mode 22.
                this$010.getViewModel().getEffectsVisible().setValue(Boolean.FALSE);
                this$010.getViewModel().getEditingEnabled().setValue(Boolean.TRUE);
                this$010.getViewModel().getSliderVisible().setValue(Boolean.FALSE);
                ViewDataBinding viewDataBinding7 = this$010.binding;
                Intrinsics.checkNotNull(viewDataBinding7);
                ((FragmentLightfxBinding) viewDataBinding7).blendView.toggleBlendState(true);
                ((FragmentLightfxBinding) viewDataBinding7).blendView.setEraseMode(22);
                // Passes the same 24 and 12 that case 6 gives setMaxProgress and
                // setDefaultProgress, plus two flags as they stand.
                EffectEraseFragment effectEraseFragment = EffectEraseFragment.Companion.create(24, 12, false, true);
                LightfxImageFragment.BlendToolListener listener2 = this$010.toolListener;
                Intrinsics.checkNotNullParameter(listener2, "listener");
                effectEraseFragment.setListener(listener2);
                BaseBindingFragment3.showFragment(this$010, effectEraseFragment, R.id.eraseToolsContainer, true, "EffectEraseFragment", 60);
                // Unlike case 6, this branch logs the erase event only after the fragment has been
                // shown.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ERASE_MODE_CLICK);
                return;
            case 10:
                OverlayImageFragment this$011 = (OverlayImageFragment) fragment;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                // Same steps as case 9, using the overlay fragment's view model, binding and
                // blendViewCallbacks listener, erase mode 22 and the EffectEraseFragment tag.
                this$011.getViewModel().getOverlaysVisible().setValue(Boolean.FALSE);
                this$011.getViewModel().getEditingEnabled().setValue(Boolean.TRUE);
                this$011.getViewModel().getSliderVisible().setValue(Boolean.FALSE);
                ViewDataBinding viewDataBinding8 = this$011.binding;
                Intrinsics.checkNotNull(viewDataBinding8);
                ((OverlayEffectBinding) viewDataBinding8).blendView.toggleBlendState(true);
                ((OverlayEffectBinding) viewDataBinding8).blendView.setEraseMode(22);
                EffectEraseFragment effectEraseFragment2 = EffectEraseFragment.Companion.create(24, 12, false, true);
                OverlayImageFragment.BrushModeListener listener3 = this$011.blendViewCallbacks;
                Intrinsics.checkNotNullParameter(listener3, "listener");
                effectEraseFragment2.setListener(listener3);
                BaseBindingFragment3.showFragment(this$011, effectEraseFragment2, R.id.eraseToolsContainer, true, "EffectEraseFragment", 60);
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ERASE_MODE_CLICK);
                return;
            case 11:
                SplashEffectFragment this$012 = (SplashEffectFragment) fragment;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK);
                // When effectJob is null, only the removal of the SplashFragment fragment takes
                // place.
                ImageSelectionCallback imageSelectionCallback = this$012.effectJob;
                if (imageSelectionCallback != null) {
                    imageSelectionCallback.clear();
                }
                this$012.removeFragmentByTag(null, "SplashFragment");
                return;
            case 12:
                AdjustToolsFragment this$013 = (AdjustToolsFragment) fragment;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                // viewModel is checked before any UI change, so if it was never set the click
                // throws with nothing hidden or shown.
                ResultsViewModel resultsViewModel = this$013.viewModel;
                if (resultsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Tint is turned off with postValue, so its observers run after this click, while
                // the visibility changes below are applied immediately.
                resultsViewModel.getTintEnabled().postValue(Boolean.FALSE);
                AdjustmentToolsFragmentBinding adjustToolsBinding = this$013.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding);
                // Swaps the extra container out for the tools container.
                adjustToolsBinding.extraContainer.setVisibility(View.GONE);
                AdjustmentToolsFragmentBinding adjustToolsBinding2 = this$013.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding2);
                adjustToolsBinding2.toolsContainer.setVisibility(View.VISIBLE);
                // The listener is checked only after the panels are swapped, so a missing listener
                // throws with tint already posted off and the tools container visible.
                AdjustToolsFragment.Listener listener4 = this$013.listener;
                if (listener4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                listener4.onTintToggled(false);
                AdjustmentToolsFragmentBinding adjustToolsBinding3 = this$013.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding3);
                adjustToolsBinding3.shadowIndicator.setVisibility(View.GONE);
                AdjustmentToolsFragmentBinding adjustToolsBinding4 = this$013.getBinding();
                Intrinsics.checkNotNull(adjustToolsBinding4);
                this$013.resetToHighlight();
                return;
            case 13:
                BubbleTextFragment this$014 = (BubbleTextFragment) fragment;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                // The edit session is reset first, even when the click then only closes the
                // fragment.
                BitmapCallback2 editSession = this$014.getEditSession();
                if (editSession != null) {
                    editSession.onReset();
                }
                ViewDataBinding viewDataBinding9 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding9);
                // Without a text bitmap there is nothing to save, so the fragment removes itself
                // by tag and stops.
                if (((BubbleStyleBinding) viewDataBinding9).bubbleView.getTextBitmap() == null) {
                    this$014.removeFragmentByTag(null, "BubbleTextFragment");
                    return;
                }
                // A locked model is not saved: the pending action and thumbnail URI go to the
                // sticker loader, if one exists, and the click ends.
                Object value2 = this$014.getViewModel().isLocked().getValue();
                Intrinsics.checkNotNull(value2);
                if (((Boolean) value2).booleanValue()) {
                    StickerModuleLoader stickerModuleLoader = StickerModuleLoader.INSTANCE;
                    Runnable stickerPack = this$014.getPendingAction();
                    String thumbUri2 = this$014.thumbUri;
                    stickerModuleLoader.getClass();
                    // A null thumbUri throws here before the loader is looked up.
                    Intrinsics.checkNotNullParameter(thumbUri2, "thumbUri");
                    MediaEditorBridge mediaEditorBridge = StickerModuleLoader.INSTANCE.getLoader();
                    if (mediaEditorBridge != null) {
                        mediaEditorBridge.post(stickerPack, thumbUri2, false);
                        return;
                    }
                    return;
                }
                // The busy flag is checked and then set, so a second click before it is cleared
                // returns without starting another save.
                Object value3 = this$014.getViewModel().isBusy().getValue();
                Intrinsics.checkNotNull(value3);
                if (((Boolean) value3).booleanValue()) {
                    return;
                }
                this$014.getViewModel().isBusy().setValue(Boolean.TRUE);
                LinkedHashSet linkedHashSet = this$014.pendingItems;
                LiveData<BubbleTextModel> liveData = this$014.getViewModel().getSelectedModelLive();
                if (liveData != null) {
                    BubbleTextModel value4 = liveData.getValue();
                    if (value4 != null) {
                        // modelId stays -1 when there is no selected model or no LiveData, and -1 is
                        // then added to the pending set.
                        modelId = value4.getModelId();
                    }
                }
                // The pending set is a LinkedHashSet, so saving the same model twice adds its id
                // once and insertion order is kept.
                linkedHashSet.add(Integer.valueOf(modelId));
                BitmapCallback2 editSession2 = this$014.getEditSession();
                if (editSession2 != null) {
                    // The session receives the selected items and the pending set after the new id
                    // is added.
                    editSession2.onSelectionChanged(this$014.selectedItems, linkedHashSet);
                }
                StickerModuleLoader.INSTANCE.getClass();
                // Builds a timestamped PNG path under the loader's cache folder; a files path of
                // /files gives /files/<cacheFolder>/bubbles_<millis>.png.
                String bubblePath = StickerModuleLoader.INSTANCE.getFilesPath() + "/" + StickerModuleLoader.cacheFolder + "/bubbles_" + System.currentTimeMillis() + ".png";
                EffectsViewModel2 viewModel2 = this$014.getViewModel();
                ViewDataBinding viewDataBinding10 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding10);
                Bitmap outerBitmap = ((BubbleStyleBinding) viewDataBinding10).bubbleView.getOuterBitmap();
                ViewDataBinding viewDataBinding11 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding11);
                Bitmap innerBitmap = ((BubbleStyleBinding) viewDataBinding11).bubbleView.getInnerBitmap();
                ViewDataBinding viewDataBinding12 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding12);
                Bitmap textBitmap = ((BubbleStyleBinding) viewDataBinding12).bubbleView.getTextBitmap();
                ViewDataBinding viewDataBinding13 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding13);
                // The image matrix is copied, so later changes to the image view's matrix do not
                // alter the one the save uses; the bubble view's own matrices, bitmaps and paints
                // are passed as returned.
                Matrix matrix = new Matrix(((BubbleStyleBinding) viewDataBinding13).imageView.getImageMatrix());
                ViewDataBinding viewDataBinding14 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding14);
                Matrix outerMatrix = ((BubbleStyleBinding) viewDataBinding14).bubbleView.getOuterMatrix();
                ViewDataBinding viewDataBinding15 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding15);
                Matrix innerMatrix = ((BubbleStyleBinding) viewDataBinding15).bubbleView.getInnerMatrix();
                ViewDataBinding viewDataBinding16 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding16);
                Matrix textMatrix = ((BubbleStyleBinding) viewDataBinding16).bubbleView.getTextMatrix();
                ViewDataBinding viewDataBinding17 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding17);
                Paint outerPaint = ((BubbleStyleBinding) viewDataBinding17).bubbleView.getOuterPaint();
                ViewDataBinding viewDataBinding18 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding18);
                Paint innerPaint = ((BubbleStyleBinding) viewDataBinding18).bubbleView.getInnerPaint();
                ViewDataBinding viewDataBinding19 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding19);
                Paint textPaint = ((BubbleStyleBinding) viewDataBinding19).bubbleView.getTextPaint();
                ViewDataBinding viewDataBinding20 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding20);
                boolean bgEnabled = ((BubbleStyleBinding) viewDataBinding20).bubbleView.getBgEnabled();
                ViewDataBinding viewDataBinding21 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding21);
                int bgColor = ((BubbleStyleBinding) viewDataBinding21).bubbleView.getBgColor();
                viewModel2.getClass();
                // Of the captured values only the three bubble matrices and the path are
                // null-checked, and a null one throws before the coroutine is built.
                Intrinsics.checkNotNullParameter(outerMatrix, "outerMatrix");
                Intrinsics.checkNotNullParameter(innerMatrix, "innerMatrix");
                Intrinsics.checkNotNullParameter(textMatrix, "textMatrix");
                Intrinsics.checkNotNullParameter(bubblePath, "bubblePath");
                // SaveBubbleCoroutine captures all the drawing state and is launched with
                // launchIoThenMain in the scope from ShapeMath.createDefaultScope.
                // ProcessedBitmapHandler is built on the same view model to take the result.
                SaveBubbleCoroutine saveBubbleCoroutine = new SaveBubbleCoroutine(viewModel2, bgEnabled, bgColor, matrix, outerMatrix, innerMatrix, textMatrix, outerBitmap, innerBitmap, textBitmap, bubblePath, outerPaint, innerPaint, textPaint);
                ProcessedBitmapHandler processedBitmapHandler = new ProcessedBitmapHandler(viewModel2);
                IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createDefaultScope(), saveBubbleCoroutine, processedBitmapHandler);

                ViewDataBinding viewDataBinding22 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding22);
                Matrix matrix2 = new Matrix(((BubbleStyleBinding) viewDataBinding22).imageView.getImageMatrix());
                Matrix matrix3 = new Matrix();
                // The preview bitmap must be present; if it is null, checkNotNull throws after the
                // save has already been launched.
                Object value5 = this$014.getViewModel().getPreviewBitmap().getValue();
                Intrinsics.checkNotNull(value5);
                int height = ((Bitmap) value5).getHeight();
                Object value6 = this$014.getViewModel().getPreviewBitmap().getValue();
                Intrinsics.checkNotNull(value6);
                Math.max(height, ((Bitmap) value6).getWidth());
                ViewDataBinding viewDataBinding23 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding23);
                boolean z3 = ((BubbleStyleBinding) viewDataBinding23).bubbleView.getBgEnabled();
                ViewDataBinding viewDataBinding24 = this$014.binding;
                Intrinsics.checkNotNull(viewDataBinding24);
                int bgColor2 = ((BubbleStyleBinding) viewDataBinding24).bubbleView.getBgColor();
                // textStyleHelper records the same bubblePath with a new copy of the image matrix
                // and an identity matrix.
                this$014.textStyleHelper = new BitmapFileTransform(bubblePath, matrix2, matrix3);
                // PRE_SAVE is logged only on this path, after the save has started.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE);
                return;
            case 14:
                TextInputDialogFragment this$015 = (TextInputDialogFragment) fragment;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                // Hides the keyboard and dismisses the dialog before the callback is told.
                Log.d("TextInputDialog", "onViewCreated: ");
                this$015.hideKeyboard();
                this$015.dismiss();
                // A missing callback throws after the dialog is already dismissed; otherwise
                // onCancelled runs and the keyboard is hidden a second time.
                TextInputDialogFragment.Callback callback = this$015.callback;
                if (callback != null) {
                    callback.onCancelled();
                    this$015.hideKeyboard();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
            // Any action outside 0 to 14, negatives included, ends here and needs a
            // LayoutToolsFragment.
            default:
                LayoutToolsFragment this$016 = (LayoutToolsFragment) fragment;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                BaseBindingFragment2.popBackStackSafely(this$016);
                return;
        }
    }
}
