/*
 * Click listener that runs one of thirteen editor actions, picked by the action code given at
 * construction, against the fragment it was built with. Each case downcasts the stored fragment to
 * the one screen type that action serves, so pairing a code with another fragment type throws
 * ClassCastException on click. Actions variously update view-model LiveData, the fragment's bound
 * views and the analytics event log; codes 0 and 7 also start background saves guarded by a saving
 * flag.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.View;

import com.welvaria.photoeditor.MainActivity;
import com.draranor.feature_sticker.view.textView.BubbleTextView;
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView;

import java.util.LinkedHashSet;
import java.util.Stack;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Codes 0 to 11 each map to one screen; any other value, negatives included, falls to the
     * collage picker branch.
     */
    public final int action;
    public final BaseBindingFragment3 fragment;

    public ViewClickHandler(BaseBindingFragment3 baseBindingFragment, int i) {
        this.action = i;
        this.fragment = baseBindingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseBindingFragment3 fragment = this.fragment;
        switch (this.action) {
            case 0: {
                DrawFragment drawFragment = (DrawFragment) fragment;
                // isSaving must hold a non-null Boolean since the value is unboxed; TRUE makes a
                // repeated click do nothing.
                Object saving = drawFragment.getViewModel().isSaving().getValue();
                if (!(Boolean) saving) {
                    // Raised before any work starts, so a second click during the save is ignored.
                    drawFragment.getViewModel().isSaving().setValue(Boolean.TRUE);
                    drawFragment.getSharedViewModel().isProcessing().setValue(Boolean.FALSE);
                    // A recycled paint bitmap can't be copied, so the whole save is skipped in
                    // that case.
                    if (!((FragmentDrawBinding) drawFragment.binding).customPaintView.getPaintBit().isRecycled()) {
                        EditorStateViewModel sharedViewModel = drawFragment.getSharedViewModel();
                        Matrix imgMatrix = drawFragment.getImageMatrix();
                        // A mutable ARGB_8888 copy is recorded, so the recorded operation keeps
                        // its own pixels even if the live paint bitmap changes.
                        Bitmap bitmap = ((FragmentDrawBinding) drawFragment.binding).customPaintView.getPaintBit()
                                .copy(Bitmap.Config.ARGB_8888, true);
                        Matrix matrix = new Matrix();
                        int height = ((Bitmap) drawFragment.getViewModel().getBrushBitmap().getValue()).getHeight();
                        int width = ((Bitmap) drawFragment.getViewModel().getBrushBitmap().getValue()).getWidth();
                        sharedViewModel.recordProcessing(new BitmapTransformOp(imgMatrix, bitmap, matrix, height, width, 11));
                        DrawModel option = drawFragment.getViewModel().getSelectedItemLiveData().getValue();
                        // The set keeps insertion order and ignores a remote id already present.
                        LinkedHashSet usedOptions = drawFragment.getSelectedItems();
                        if (option != null) {
                            usedOptions.add(option.getRemoteId());
                        }
                        ProcessListener usageListener = drawFragment.getUnDoRedo();
                        if (usageListener != null) {
                            usageListener.update(usedOptions, usedOptions);
                        }
                        MagicDrawViewModel viewModel = drawFragment.getViewModel();
                        // The image matrix is copied so later changes to the fragment's matrix
                        // don't reach the running save; the paint bitmap itself goes in uncopied.
                        Matrix imageMatrix = new Matrix(drawFragment.getImageMatrix());
                        Bitmap paintBit = ((FragmentDrawBinding) drawFragment.binding).customPaintView.getPaintBit();
                        Matrix paintMatrix = new Matrix();
                        SaveImageCoroutine6 task = new SaveImageCoroutine6(viewModel, imageMatrix, paintBit, paintMatrix);
                        BitmapLoadedCallback2 callback = new BitmapLoadedCallback2(viewModel);
                        // Runs the save task in the background and reports the result to the callback.
                        viewModel.saveDrawing(task, callback);
                        AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE);
                    }
                }
                return;
            }
            case 1: {
                PurchaseFragment purchaseFragment = (PurchaseFragment) fragment;
                // requireActivity throws if the fragment is detached, and the host must be a
                // MainActivity for the cast.
                MainActivity.removeFragmentByTag((MainActivity) purchaseFragment.requireActivity(), "PurchaseScreen");
                return;
            }
            case 2: {
                TransformImageFragment transformFragment = (TransformImageFragment) fragment;
                transformFragment.setMode(2);
                MutableLiveData<Integer> selectedToolId = transformFragment.getViewModel().getProgress();
                // postValue delivers on the main thread later, so observers see the tab id after
                // this click returns.
                selectedToolId.postValue(((TransformImageFragmentBinding) transformFragment.binding).tabTwo.getId());
                // The slider shows the fragment's current pivot Y value.
                float perspectiveY = transformFragment.getPivotY();
                ((TransformImageFragmentBinding) transformFragment.binding).slider.setProgress(perspectiveY);
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PERSPECTIVE_Y);
                return;
            }
            case 3: {
                EraseToolsFragment eraseFragment = (EraseToolsFragment) fragment;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ERASE);
                MutableLiveData<Integer> selectedToolId = eraseFragment.getViewModel().getSelectedToolId();
                // The secondary layout becomes the selected tool; the listener, when present, is
                // told afterwards.
                selectedToolId.postValue(((BrushSettingsBindingBase) eraseFragment.binding).secondaryLayout.getId());
                EraseToolsFragment.ToolsListener toolsListener = eraseFragment.getToolsListener();
                if (toolsListener != null) {
                    toolsListener.onEraseSelected();
                }
                return;
            }
            case 4: {
                AddImageToolsFragment addImageFragment = (AddImageToolsFragment) fragment;
                EditControls listener = addImageFragment.getCallback();
                if (listener != null) {
                    listener.addImage(true, android.widget.ImageView.ScaleType.FIT_CENTER);
                }
                return;
            }
            case 5: {
                LightfxImageFragment lightfxFragment = (LightfxImageFragment) fragment;
                // Controls are reset first, so they stay reset even when no item or no blend mode
                // is selected.
                lightfxFragment.resetBlendControls();
                MenuItemModel item = lightfxFragment.getViewModel().getSelectedItem();
                if (item != null) {
                    BlendMode2 overlay = item.getAccessory();
                    if (overlay != null) {
                        ImageBlendView blendView = ((FragmentLightfxBinding) lightfxFragment.binding).blendView;
                        // The view and the view model receive the same blend mode, so both hold
                        // it.
                        blendView.setImageBlendMode(overlay, true);
                        lightfxFragment.getViewModel().updateBlendMode(overlay);
                    }
                }
                return;
            }
            case 6: {
                NeonEffectFragment neonFragment = (NeonEffectFragment) fragment;
                String effectId = neonFragment.getSelectedKey();
                if (effectId != null) {
                    Runnable rewardAction = neonFragment.getPendingRunnable();
                    // Logs whether the engine and the pending runnable are null; the post below is
                    // skipped without an engine.
                    Log.d("EffectModuleLoader",
                            new StringBuilder("showWatchAdDialog: ").append(EffectModuleLoader.INSTANCE.getEngine() == null).append(' ')
                                    .append(rewardAction == null).toString());
                    AdService adListener = EffectModuleLoader.INSTANCE.getEngine();
                    if (adListener != null) {
                        adListener.post(rewardAction, effectId, false);
                    }
                }
                // Logged on every click, even without a selected key or engine.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK);
                return;
            }
            case 7: {
                SplashEffectFragment splashFragment = (SplashEffectFragment) fragment;
                Object saving = splashFragment.getViewModel().isSaving().getValue();
                // Same non-null Boolean guard as code 0, blocking a second save while one is
                // running.
                if (!(Boolean) saving) {
                    splashFragment.getViewModel().isSaving().setValue(Boolean.TRUE);
                    // Any pending effect job is cleared before the save starts.
                    ImageSelectionCallback progressListener = splashFragment.effectJob;
                    if (progressListener != null) {
                        progressListener.clear();
                    }
                    ShapeEffectViewModel viewModel = splashFragment.getViewModel();
                    SaveImageCoroutine2 task = new SaveImageCoroutine2(splashFragment);
                    SplashMaskSaveAction callback = new SplashMaskSaveAction(splashFragment);
                    // Task and callback both get the fragment and run on the scope returned by
                    // ShapeMath.createDefaultScope.
                    IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createDefaultScope(), task, callback);

                }
                return;
            }
            case 8: {
                GpuFilterFragment filterFragment = (GpuFilterFragment) fragment;
                // Switches from adjust tools to glitch filters; the adjust container stays laid
                // out but hidden, while the seek bar below leaves the layout through GONE.
                filterFragment.setShowingFilters(false);
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FILTER_GLITCH);
                ((FilterScreenFragmentBinding) filterFragment.binding).adjustToolsContainer.setVisibility(View.INVISIBLE);
                ((FilterScreenFragmentBinding) filterFragment.binding).filterToolsContainer.setVisibility(View.VISIBLE);
                filterFragment.setGlitchEnabled(true);
                filterFragment.resetAdjustments();
                filterFragment.loadGlitchThumbnails();
                ((FilterScreenFragmentBinding) filterFragment.binding).seekBar.setVisibility(View.GONE);
                MutableLiveData<Integer> selectedToolId = filterFragment.getViewModel().getSelectedToolId();
                selectedToolId.postValue(((FilterScreenFragmentBinding) filterFragment.binding).actionButton.getId());
                return;
            }
            case 9: {
                BubbleTextFragment bubbleFragment = (BubbleTextFragment) fragment;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BUBBLE_INVERT);
                BubbleTextView bubbleView = ((BubbleStyleBinding) bubbleFragment.binding).bubbleTextView;
                // Toggles the inverted state and applies the matching blend modes.
                bubbleView.setInverted(!bubbleView.getInverted());
                if (bubbleView.getInverted()) {

                    // Inverted: text, border and outer paints draw with XOR and the inner paint
                    // with DST_OVER, so it fills only behind pixels already drawn; otherwise all
                    // four modes are cleared.
                    bubbleView.getTextPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                    bubbleView.getBorderPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                    bubbleView.getOuterPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                    bubbleView.getInnerPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                } else {
                    bubbleView.getTextPaint().setXfermode(null);
                    bubbleView.getBorderPaint().setXfermode(null);
                    bubbleView.getOuterPaint().setXfermode(null);
                    bubbleView.getInnerPaint().setXfermode(null);
                }
                // Schedules a redraw so the new paint modes take effect.
                bubbleView.invalidate();
                return;
            }
            case 10: {
                TextFragment textFragment = (TextFragment) fragment;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_PICK_COLOR);
                // The clicked view's own id names the chosen color option, so one handler serves
                // several color buttons.
                textFragment.getViewModel().selectedColorOptionId.postValue(view.getId());
                textFragment.getViewModel().keyboardVisible.postValue(Boolean.FALSE);
                return;
            }
            case 11: {
                TemplateEditFragment templateFragment = (TemplateEditFragment) fragment;
                // A busy fragment ignores the click entirely, without logging.
                if (!templateFragment.isBusy()) {
                    templateFragment.onSelectionCleared();
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REDO);
                    TemplateEditViewModel viewModel = templateFragment.getViewModel();
                    boolean canRedo = false;
                    Object editingEnabled = viewModel.isBackgroundBusy.getValue();
                    // Redo runs only when isBackgroundBusy holds TRUE, which must be non-null for
                    // unboxing; the loading flag raised here is not cleared in this method.
                    if ((Boolean) editingEnabled) {
                        viewModel.isLoading().setValue(Boolean.TRUE);
                        canRedo = viewModel.getBitmapProcessor().redo();
                    }
                    // Stacks move only when the processor reports a successful redo.
                    if (canRedo) {
                        TemplateEditViewModel historyModel = templateFragment.getViewModel();
                        Stack<ImageProcessor> redoStack = historyModel.getRedoStack();
                        // Empty stacks make peek() throw; then nothing more is moved.
                        try {
                            // Example: redo [A, B] and undo [C] become redo [A] and undo [C, B];
                            // peeking first means an empty stack throws before anything is pushed.
                            ImageProcessor state = redoStack.peek();
                            historyModel.getUndoStack().push(state);
                            redoStack.pop();
                            // An empty redo layer history ends the click before it is peeked.
                            if (historyModel.getRedoHistory().isEmpty()) {
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                        Stack<RemoteStatModel> redoLayerStack = historyModel.getRedoHistory();
                        try {
                            // The matching layer entry moves from redo history to undo history; a
                            // failure here is ignored.
                            historyModel.getUndoHistory().push(redoLayerStack.peek());
                            redoLayerStack.pop();
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }
            default: {
                PhotoCollageFragment collageFragment = (PhotoCollageFragment) fragment;
                // Only an existing picker is dismissed; a null one leaves the click without
                // effect.
                com.google.android.material.bottomsheet.BottomSheetDialogFragment picker = collageFragment.getPicker();
                if (picker != null) {
                    picker.dismiss();
                }
                return;
            }
        }
    }
}
