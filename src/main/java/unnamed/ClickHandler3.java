/*
 * One click listener shared by many screens. kind picks the action, and target is cast to the
 * fragment or activity that action needs, so a mismatched pair throws ClassCastException on click.
 * Most branches update view-model LiveData and log an analytics event. Kind 10 runs an undo across
 * two pairs of stacks, and any kind outside 0 to 10 handles closing a rewarded ad.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.welvaria.photoeditor.R;
import com.draranor.feature_sticker.view.textView.BubbleTextView;

import java.util.Stack;

import org.draranor.cross_promo.activity.RewardedAdActivity;

public final class ClickHandler3 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        boolean undoable = false;
        Object obj = this.target;
        switch (i) {
            case 0: {
                DrawFragment fragment = (DrawFragment) obj;
                // Erase mode is set before the tool id changes, so observers of the selection
                // see erasing already active.
                fragment.getViewModel().isErasing().setValue(Boolean.TRUE);
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ERASE);
                MutableLiveData<Integer> selectedToolId = fragment.getViewModel().getSelectedToolId();
                // The tool id that gets set is the erase button's view id, which ties the
                // selection to that button.
                selectedToolId.setValue(((FragmentDrawBinding) fragment.binding).erase.getId());
                return;
            }
            case 1: {
                PermissionFragment fragment = (PermissionFragment) obj;
                // There are three outcomes. If all permissions are granted, the listener is
                // notified. After an earlier denial, this app's system details screen opens so
                // permissions can be granted there. Otherwise the permission request is launched.
                if (PermissionFragment.PermissionHelper.INSTANCE.hasAllPermissions(fragment.requireContext())) {
                    fragment.notifyListener();
                } else if (fragment.getPermissionDenied()) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", "com.welvaria.photoeditor", null));
                    androidx.activity.result.ActivityResultLauncher<Intent> goToSettingsRequest = fragment.getGoToSettingsRequest();
                    goToSettingsRequest.launch(intent);
                } else {
                    androidx.activity.result.ActivityResultLauncher<String[]> requestPermissionLauncher = fragment.getRequestPermissionLauncher();
                    requestPermissionLauncher.launch(PermissionFragment.PERMISSIONS);
                }
                return;
            }
            case 2: {
                TransformImageFragment fragment = (TransformImageFragment) obj;
                // Mode 1 is set before the tab and slider change, and the slider is loaded from
                // getPivotX for this mode.
                fragment.setMode(1);
                MutableLiveData<Integer> selectedOptionId = fragment.getViewModel().getProgress();
                // The value stored in the progress LiveData is the first tab's view id, not a
                // numeric progress amount.
                selectedOptionId.setValue(((TransformImageFragmentBinding) fragment.binding).tabOne.getId());
                float perspectiveX = fragment.getPivotX();
                ((TransformImageFragmentBinding) fragment.binding).slider.setProgress(perspectiveX);
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PERSPECTIVE_X);
                return;
            }
            case 3: {
                EraseToolsFragment fragment = (EraseToolsFragment) obj;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DRAW);
                MutableLiveData<Integer> selectedToolId = fragment.getViewModel().getSelectedToolId();
                selectedToolId.setValue(((BrushSettingsBindingBase) fragment.binding).primaryLayout.getId());
                EraseToolsFragment.Listener listener = fragment.getListener();
                // The listener is optional; the tool selection and the analytics event happen even
                // when no listener is set.
                if (listener != null) {
                    listener.onDrawSelected();
                }
                return;
            }
            case 4: {
                AddImageToolsFragment fragment = (AddImageToolsFragment) obj;
                EditControls listener = fragment.getCallback();
                // Nothing happens when there is no callback.
                if (listener != null) {
                    listener.onToolClicked();
                }
                return;
            }
            case 5: {
                LightfxImageFragment fragment = (LightfxImageFragment) obj;
                androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
                androidx.fragment.app.Fragment progressFragment = fragmentManager.findFragmentByTag("ProgressScreenFragment");
                // commitAllowingStateLoss lets the progress screen be removed even after the
                // activity state has been saved, where commit would throw.
                if (progressFragment != null) {
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(progressFragment);
                    transaction.commitAllowingStateLoss();
                }
                Object processing = fragment.getViewModel().isProcessing().getValue();
                // The screen is left only when not processing; the isProcessing value must be
                // non-null because it is unboxed.
                if (!(Boolean) processing) {
                    fragment.exitScreen();
                }
                return;
            }
            case 6: {
                AdService listener = EffectModuleLoader.INSTANCE.getEngine();
                // The purchase screen opens only if an engine is available, but the click is
                // logged either way.
                if (listener != null) {
                    listener.openPurchaseScreen();
                }
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRO_BUTTON_CLICK);
                return;
            }
            case 7: {
                GpuFilterFragment fragment = (GpuFilterFragment) obj;
                // Switches back from adjust to filter mode: adjust tools are hidden, filter tools
                // are shown, adjustments are reset, the list is refreshed and the seek bar is
                // removed before the filter tab is selected.
                fragment.setShowingAdjust(false);
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FILTER_FILTER);
                ((FilterScreenFragmentBinding) fragment.binding).adjustToolsContainer.setVisibility(View.INVISIBLE);
                ((FilterScreenFragmentBinding) fragment.binding).filterToolsContainer.setVisibility(View.VISIBLE);
                fragment.setAdjustMode(false);
                fragment.resetAdjustments();
                fragment.updateFilterList();
                ((FilterScreenFragmentBinding) fragment.binding).seekBar.setVisibility(View.GONE);
                MutableLiveData<Integer> selectedOptionId = fragment.getViewModel().getSelectedOptionId();
                selectedOptionId.setValue(((FilterScreenFragmentBinding) fragment.binding).filterTab.getId());
                return;
            }
            case 8: {
                BaseBindingFragment3 fragment = (BubbleTextFragment) obj;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BUBBLE_VFLIP);
                BubbleTextView bubbleTextView = ((BubbleStyleBinding) fragment.binding).bubbleTextView;
                // mirror vertically around the bubble's center
                bubbleTextView.getOuterMatrix().postScale(1.0F, -1.0F, bubbleTextView.getBounds().centerX(), bubbleTextView.getBounds().centerY());
                // The inner and text matrices get the same flip, so all three layers stay aligned.
                // A point at y maps to 2·cy − y: with a centre of 50 and y of 20, the result is
                // 80. A second click restores the original.
                bubbleTextView.getInnerMatrix().postScale(1.0F, -1.0F, bubbleTextView.getBounds().centerX(), bubbleTextView.getBounds().centerY());
                bubbleTextView.getTextMatrix().postScale(1.0F, -1.0F, bubbleTextView.getBounds().centerX(), bubbleTextView.getBounds().centerY());
                // invalidate schedules a redraw using the flipped matrices.
                bubbleTextView.invalidate();
                return;
            }
            case 9: {
                TextFragment fragment = (TextFragment) obj;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_PICK_GRADIENT);
                // The clicked view's id becomes the selected tab, so this branch can serve any tab
                // button.
                fragment.getViewModel().selectedColorTab.setValue(view.getId());
                fragment.getViewModel().showColorPicker.setValue(Boolean.TRUE);
                return;
            }
            case 10: {
                TemplateEditFragment fragment = (TemplateEditFragment) obj;
                // Undo is skipped entirely while the fragment is busy.
                if (!fragment.isBusy()) {
                    fragment.onSelectionCleared();
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO);
                    TemplateEditViewModel viewModel = fragment.getViewModel();
                    Object editing = viewModel.isMainBitmapBusy.getValue();
                    // The bitmap undo runs only when isMainBitmapBusy holds TRUE; a null value
                    // would fail the unboxing.
                    if ((Boolean) editing) {
                        viewModel.isLoading().setValue(Boolean.TRUE);
                        undoable = viewModel.getBitmapProcessor().undo();
                    }
                    // On a successful undo, the top processor moves from the undo stack to the
                    // redo stack. If the undo history is non-empty, its top state also moves to
                    // the redo history.
                    if (undoable) {
                        TemplateEditViewModel undoModel = fragment.getViewModel();
                        Stack<ImageProcessor> undoStack = undoModel.getUndoStack();
                        // empty stacks are ignored
                        try {
                            // peek comes before push and pop, so an empty undo stack throws before
                            // anything moves.
                            ImageProcessor action = undoStack.peek();
                            undoModel.getRedoStack().push(action);
                            undoStack.pop();
                            if (undoModel.getUndoHistory().isEmpty()) {
                                return;
                            }
                            Stack stateRedoStack = undoModel.getRedoHistory();
                            Stack stateUndoStack = undoModel.getUndoHistory();
                            stateRedoStack.push(stateUndoStack.peek());
                            stateUndoStack.pop();
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }
            default: {
                RewardedAdActivity activity = (RewardedAdActivity) obj;
                CountDownTimer timer = activity.getCountDownTimer();
                // Any running countdown is cancelled, whether or not the activity then closes.
                if (timer != null) {
                    timer.cancel();
                }
                // When closing is not yet allowed, a confirmation dialog is shown instead, with
                // only a message and a negative button label; title, positive and neutral are
                // passed as null.
                if (activity.getCloseAllowed()) {
                    activity.finish();
                } else {
                    String message = activity.getString(R.string.confirm_close_rewarded_ad);
                    String negative = activity.getString(R.string.no);
                    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", null);
                    bundle.putString("message", message);
                    bundle.putString("positive", null);
                    bundle.putString("negative", negative);
                    bundle.putString("neutral", null);
                    dialog.setArguments(bundle);
                    dialog.show(activity.getSupportFragmentManager(), "confirm_dialog");
                }
                return;
            }
        }
    }
}
