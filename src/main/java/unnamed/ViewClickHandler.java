package unnamed;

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

/**
 * One listener class serves many fragments. The action code picks the branch and fixes the
 * fragment's concrete type, so a code paired with the wrong fragment fails with a
 * ClassCastException on click.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int action;
    public final BaseBindingFragment fragment;

    public ViewClickHandler(BaseBindingFragment baseBindingFragment, int i) {
        this.action = i;
        this.fragment = baseBindingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseBindingFragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                DrawFragment drawFragment = (DrawFragment) fragment;
                Object saving = drawFragment.getViewModel().isSaving.getValue();
                // Unboxing the LiveData value throws if it was never set. Setting the flag to TRUE
                // before the save starts makes later taps do nothing while a save is pending.
                if (!(Boolean) saving) {
                    drawFragment.getViewModel().isSaving.setValue(Boolean.TRUE);
                    drawFragment.sharedViewModel.editing.setValue(Boolean.FALSE);
                    // If the paint bitmap is recycled, the history entry and the save are both
                    // skipped.
                    if (!((FragmentDrawBinding) drawFragment.binding).stickerView.getPaintBit().isRecycled()) {
                        SharedViewModel sharedViewModel = drawFragment.sharedViewModel;
                        Matrix imgMatrix = drawFragment.imgMatrix;
                        // The history entry gets its own mutable copy, so later strokes on the
                        // live paint bitmap don't change the stored step.
                        Bitmap bitmap = ((FragmentDrawBinding) drawFragment.binding).stickerView.getPaintBit()
                                .copy(Bitmap.Config.ARGB_8888, true);
                        Matrix matrix = new Matrix();
                        int height = ((Bitmap) drawFragment.getViewModel().bitmap.getValue()).getHeight();
                        int width = ((Bitmap) drawFragment.getViewModel().bitmap.getValue()).getWidth();
                        // The stored height and width come from the base image, not the paint
                        // layer.
                        sharedViewModel.addHistory(new HistoryItem(imgMatrix, bitmap, matrix, height, width, 11));
                        DrawOption option = drawFragment.getViewModel().selectedOption.getValue();
                        LinkedHashSet usedOptions = drawFragment.usedOptions;
                        if (option != null) {
                            usedOptions.add(option.name);
                        }
                        UsageListener usageListener = drawFragment.usageListener;
                        if (usageListener != null) {
                            usageListener.onItemsUsed(usedOptions, usedOptions);
                        }
                        DrawViewModel viewModel = drawFragment.getViewModel();
                        // The matrix is copied so that later changes to the fragment's matrix
                        // don't affect the running save. The paint bitmap, unlike the history
                        // entry, is passed uncopied.
                        Matrix imageMatrix = new Matrix(drawFragment.imgMatrix);
                        Bitmap paintBit = ((FragmentDrawBinding) drawFragment.binding).stickerView.getPaintBit();
                        Matrix paintMatrix = new Matrix();
                        SaveDrawingTask task = new SaveDrawingTask(viewModel, imageMatrix, paintBit, paintMatrix, null);
                        SaveDrawingCallback callback = new SaveDrawingCallback(viewModel);
                        // Runs the save task in the background and reports the result to the callback.
                        JobLauncher.launch(Scopes.appScope(), null, 0,
                                new ViewModelJob(viewModel, (ResultCallback) callback, task, null), 3);
                        // This is logged when the save is launched, not when it finishes.
                        Analytics.logEvent(AnalyticsEvent.PRE_SAVE);
                    }
                }
                return;
            }
            case 1: {
                PurchaseFragment purchaseFragment = (PurchaseFragment) fragment;
                MainActivity.navigateTo((MainActivity) purchaseFragment.requireActivity(), "PurchaseScreen");
                return;
            }
            case 2: {
                TransformImageFragment transformFragment = (TransformImageFragment) fragment;
                // The slider is reloaded with the stored Y value so it shows this axis, not the
                // one picked before.
                transformFragment.selectedAxis = 2;
                EventLiveData<Integer> selectedToolId = transformFragment.getViewModel().selectedToolId;
                selectedToolId.post(((FragmentTransformImageBinding) transformFragment.binding).perspectiveYButton.getId());
                float perspectiveY = transformFragment.perspectiveY;
                ((FragmentTransformImageBinding) transformFragment.binding).slider.setProgress(perspectiveY);
                Analytics.logEvent(AnalyticsEvent.PERSPECTIVE_Y);
                return;
            }
            case 3: {
                EraseToolsFragment eraseFragment = (EraseToolsFragment) fragment;
                Analytics.logEvent(AnalyticsEvent.ERASE);
                EventLiveData<Integer> selectedToolId = eraseFragment.getViewModel().selectedToolId;
                selectedToolId.post(((FragmentEraseToolsBinding) eraseFragment.binding).eraseButton.getId());
                EraseToolsFragment.ToolsListener toolsListener = eraseFragment.toolsListener;
                if (toolsListener != null) {
                    toolsListener.onEraseSelected();
                }
                return;
            }
            case 4: {
                AddImageToolsFragment addImageFragment = (AddImageToolsFragment) fragment;
                AddImageListener listener = addImageFragment.listener;
                if (listener != null) {
                    listener.onAddImage();
                }
                return;
            }
            case 5: {
                LightfxImageFragment lightfxFragment = (LightfxImageFragment) fragment;
                // Controls are reset first. If there is no current item or it has no overlay, the
                // reset is the only effect.
                lightfxFragment.resetControls();
                LightfxItem item = lightfxFragment.getViewModel().currentItem;
                if (item != null) {
                    BlendOverlay overlay = item.overlay;
                    if (overlay != null) {
                        ImageBlendView blendView = ((FragmentLightfxImageBinding) lightfxFragment.binding).blendView;
                        // The view and the view model both get the same overlay, keeping display
                        // and state in step.
                        blendView.setOverlay(overlay, true);
                        lightfxFragment.getViewModel().selectOverlay(overlay);
                    }
                }
                return;
            }
            case 6: {
                NeonEffectFragment neonFragment = (NeonEffectFragment) fragment;
                String effectId = neonFragment.pendingEffectId;
                // The dialog opens only when an effect is pending and a global ad listener exists.
                // The click is logged either way.
                if (effectId != null) {
                    Runnable rewardAction = neonFragment.rewardAction;
                    // Logs whether the listener and the reward action are missing, to show why no
                    // dialog appears.
                    Log.d("EffectModuleLoader",
                            new StringBuilder("showWatchAdDialog: ").append(EffectModuleLoader.adListener == null).append(' ')
                                    .append(rewardAction == null).toString());
                    WatchAdListener adListener = EffectModuleLoader.adListener;
                    if (adListener != null) {
                        adListener.showWatchAdDialog(rewardAction, effectId, false);
                    }
                }
                Analytics.logEvent(AnalyticsEvent.WATCH_AD_CLICK);
                return;
            }
            case 7: {
                SplashEffectFragment splashFragment = (SplashEffectFragment) fragment;
                Object saving = splashFragment.getViewModel().isSaving.getValue();
                // This is the same double-tap guard as the drawing save. Listeners hear onStart
                // before the job launches.
                if (!(Boolean) saving) {
                    splashFragment.getViewModel().isSaving.setValue(Boolean.TRUE);
                    ProgressListener progressListener = splashFragment.progressListener;
                    if (progressListener != null) {
                        progressListener.onStart();
                    }
                    SplashEffectViewModel viewModel = splashFragment.getViewModel();
                    SplashSaveTask task = new SplashSaveTask(splashFragment, null);
                    SplashSaveCallback callback = new SplashSaveCallback(splashFragment);
                    JobLauncher.launch(Scopes.appScope(), null, 0,
                            new ViewModelJob(viewModel, (ResultCallback) callback, task, null), 3);
                }
                return;
            }
            case 8: {
                GpuFilterFragment filterFragment = (GpuFilterFragment) fragment;
                // The filter list becomes INVISIBLE and keeps its space. The adjust panel becomes
                // GONE and frees its space.
                filterFragment.showingFilters = false;
                Analytics.logEvent(AnalyticsEvent.FILTER_GLITCH);
                ((FragmentGpuFilterBinding) filterFragment.binding).filterList.setVisibility(4);
                ((FragmentGpuFilterBinding) filterFragment.binding).glitchList.setVisibility(0);
                filterFragment.setGlitchEnabled(true);
                filterFragment.resetAdjustments();
                filterFragment.loadGlitchThumbnails();
                ((FragmentGpuFilterBinding) filterFragment.binding).adjustPanel.setVisibility(8);
                EventLiveData<Integer> selectedToolId = filterFragment.getViewModel().selectedToolId;
                selectedToolId.post(((FragmentGpuFilterBinding) filterFragment.binding).glitchButton.getId());
                return;
            }
            case 9: {
                BubbleTextFragment bubbleFragment = (BubbleTextFragment) fragment;
                Analytics.logEvent(AnalyticsEvent.BUBBLE_INVERT);
                BubbleTextView bubbleView = ((FragmentBubbleTextBinding) bubbleFragment.binding).bubbleTextView;
                // Toggles the inverted state and applies the matching blend modes.
                if (bubbleView.inverted ^= true) {
                    bubbleView.textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                    bubbleView.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                    bubbleView.bubblePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                    bubbleView.backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                } else {
                    bubbleView.textPaint.setXfermode(null);
                    bubbleView.strokePaint.setXfermode(null);
                    bubbleView.bubblePaint.setXfermode(null);
                    bubbleView.backgroundPaint.setXfermode(null);
                }
                // Redraws at the current size so the new blend modes show at once.
                bubbleView.refresh(bubbleView.viewWidth, bubbleView.viewHeight);
                return;
            }
            case 10: {
                TextFragment textFragment = (TextFragment) fragment;
                Analytics.logEvent(AnalyticsEvent.TEXT_PICK_COLOR);
                // The id of the clicked view is posted, so each color view sharing this handler
                // identifies itself.
                textFragment.getViewModel().selectedColorOptionId.post(view.getId());
                textFragment.getViewModel().keyboardVisible.post(Boolean.FALSE);
                return;
            }
            case 11: {
                TemplateEditFragment templateFragment = (TemplateEditFragment) fragment;
                // A busy editor ignores redo. Otherwise the selection is cleared before anything
                // else.
                if (!templateFragment.isBusy()) {
                    TemplateEditViewModel.clearSelection(templateFragment.getViewModel());
                    Analytics.logEvent(AnalyticsEvent.REDO);
                    TemplateEditViewModel viewModel = templateFragment.getViewModel();
                    boolean canRedo = false;
                    Object editingEnabled = viewModel.editingEnabled.getValue();
                    // Pending changes are committed, and redo is checked, only while editing is
                    // enabled. With editing off, nothing is moved.
                    if ((Boolean) editingEnabled) {
                        viewModel.commitChanges(true);
                        canRedo = viewModel.historyManager.canRedo();
                    }
                    if (canRedo) {
                        TemplateEditViewModel historyModel = templateFragment.getViewModel();
                        Stack<HistoryState> redoStack = historyModel.redoStack;
                        // Empty stacks make peek() throw; then nothing more is moved.
                        try {
                            // The state is pushed onto the undo stack before it is popped from
                            // redo. The layer stacks move only for states with a layer, keeping
                            // the two stack pairs in step.
                            HistoryState state = redoStack.peek();
                            historyModel.undoStack.push(state);
                            redoStack.pop();
                            if (!state.hasLayer) {
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                        Stack redoLayerStack = historyModel.redoLayerStack;
                        try {
                            historyModel.undoLayerStack.push(redoLayerStack.peek());
                            redoLayerStack.pop();
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }
            // Every code not listed above lands here and is cast to PhotoCollageFragment.
            default: {
                PhotoCollageFragment collageFragment = (PhotoCollageFragment) fragment;
                ImagePickerSheet picker = collageFragment.picker;
                if (picker != null) {
                    picker.dismiss();
                }
                return;
            }
        }
    }
}
