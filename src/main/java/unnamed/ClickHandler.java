package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvaria.photoeditor.MainActivity;
import com.welvaria.photoeditor.R;
import com.draranor.feature_effect.presentation.views.cutout.CutoutView;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;

/**
 * One listener serves many screens. kind picks the branch, and target is cast to the type that
 * branch expects, so a mismatched pair throws ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;

    public final View.OnCreateContextMenuListener target;

    /**
     * kind 0 to 11 selects a case. Any other value runs the TextFragment branch.
     */
    public ClickHandler(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        this.kind = kind;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (kind) {
            case 0: {
                PremiumUserInfoDialog premiumUserInfoDialog = (PremiumUserInfoDialog) onCreateContextMenuListener;
                Intrinsics.f(premiumUserInfoDialog, "this$0");
                CutoutListener cutoutListener = premiumUserInfoDialog.listener;
                if (cutoutListener != null) {
                    cutoutListener.onCancel();
                }
                premiumUserInfoDialog.refresh(false, false);
                return;
            }
            case 1: {
                DrawFragment drawFragment = (DrawFragment) onCreateContextMenuListener;
                int defaultMode = DrawFragment.DEFAULT_MODE;
                Intrinsics.f(drawFragment, "this$0");
                ViewDataBinding binding = drawFragment.binding;
                Intrinsics.c(binding);
                ((ProBinding) binding).infoView.setVisibility(8);
                return;
            }
            case 2: {
                DrawToolsFragment drawToolsFragment = (DrawToolsFragment) onCreateContextMenuListener;
                int defaultFlag = DrawToolsFragment.DEFAULT_FLAG;
                Intrinsics.f(drawToolsFragment, "this$0");
                EffectListener2 effectListener = drawToolsFragment.drawToolsController;
                if (effectListener != null) {
                    effectListener.clear();
                }
                return;
            }
            case 3: {
                ImageSaveFragment imageSaveFragment = (ImageSaveFragment) onCreateContextMenuListener;
                int zero = ImageSaveFragment.ZERO;
                Intrinsics.f(imageSaveFragment, "this$0");
                // isAdShown works as the dislike toggle. The first click fills the dislike icon,
                // resets the like icon and may open the dialog. The next click restores the
                // outline icon.
                if (!imageSaveFragment.isAdShown) {
                    imageSaveFragment.isAdShown = true;
                    ViewDataBinding dislikeBinding = imageSaveFragment.binding;
                    Intrinsics.c(dislikeBinding);
                    ((FeedbackBinding) dislikeBinding).dislikeButton.setImageResource(R.drawable.ic_dislike_filled);
                    ViewDataBinding likeBinding = imageSaveFragment.binding;
                    Intrinsics.c(likeBinding);
                    ((FeedbackBinding) likeBinding).likeButton.setImageResource(R.drawable.ic_baseline_thumb_up_24);
                    imageSaveFragment.isProcessing = false;
                    // Logging and the dialog happen only when g2() is non-null. The icon change
                    // and the flag flip happen either way.
                    if (imageSaveFragment.g2() != null) {
                        ArrayList events = AnalyticsEventLogger.events;
                        AnalyticsEventLogger.addEvent(AnalyticsEvent.DISLIKE_CLICK);
                        imageSaveFragment.getViewModel().getClass();
                        FirebaseAnalytics.getInstance(imageSaveFragment.T2()).a(new Bundle(), "V167_click_on_dislike_edit");
                        DislikeDialog dislikeDialog = new DislikeDialog(imageSaveFragment.T2());
                        MainActivity activity = (MainActivity) imageSaveFragment.T2();
                        dislikeDialog.isDismissible = true;
                        dislikeDialog.host = activity;
                        dislikeDialog.show();
                    }
                } else {
                    ViewDataBinding resetBinding = imageSaveFragment.binding;
                    Intrinsics.c(resetBinding);
                    ((FeedbackBinding) resetBinding).dislikeButton.setImageResource(R.drawable.ic_baseline_thumb_down_24);
                    imageSaveFragment.isAdShown = false;
                }
                return;
            }
            case 4: {
                Dialog alertDialog = (AlertDialog) onCreateContextMenuListener;
                // A null target passes through the cast, so it is checked here.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                return;
            }
            case 5: {
                BlurFitFragment blurFitFragment = (BlurFitFragment) onCreateContextMenuListener;
                int initialIndex = BlurFitFragment.INITIAL_INDEX;
                Intrinsics.f(blurFitFragment, "this$0");
                MutableValue<Integer> selection = blurFitFragment.getViewModel().selection;
                ViewDataBinding binding = blurFitFragment.binding;
                Intrinsics.c(binding);
                // The confirm button's view ID is stored as the selection before the listener is
                // notified.
                selection.setValue(((OptionsBinding) binding).confirmButton.getId());
                EditorListener editorListener = blurFitFragment.listener;
                if (editorListener == null) {
                    Intrinsics.l("listener");
                    throw null;
                }
                editorListener.onDone();
                return;
            }
            case 6: {
                AddImageToolsFragment addImageToolsFragment = (AddImageToolsFragment) onCreateContextMenuListener;
                int initialTab = AddImageToolsFragment.INITIAL_TAB;
                Intrinsics.f(addImageToolsFragment, "this$0");
                Object value = addImageToolsFragment.getViewModel().enabled.getValue();
                Intrinsics.c(value);
                // Does nothing while enabled is false.
                if ((Boolean) value) {
                    EditControls editControls = addImageToolsFragment.callback;
                    if (editControls != null) {
                        editControls.next();
                    }
                }
                return;
            }
            case 7: {
                BgEffectFragment bgEffectFragment = (BgEffectFragment) onCreateContextMenuListener;
                int defaultMode = BgEffectFragment.DEFAULT_MODE;
                Intrinsics.f(bgEffectFragment, "this$0");
                bgEffectFragment.clearBackground();
                return;
            }
            case 8: {
                CutoutScreenFragment cutoutScreenFragment = (CutoutScreenFragment) onCreateContextMenuListener;
                int initialMode = CutoutScreenFragment.INITIAL_MODE;
                Intrinsics.f(cutoutScreenFragment, "this$0");
                ArrayList events = AnalyticsEventLogger.events;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.REDO);
                ViewDataBinding binding = cutoutScreenFragment.binding;
                Intrinsics.c(binding);
                CutoutView cutoutView = ((CutoutBinding) binding).cutoutView;
                DrawingHistory drawingHistory = cutoutView.history;
                try {
                    drawingHistory.redo();
                    if (drawingHistory.loadCurrentBitmap() != null) {
                        Bitmap bitmap = cutoutView.bitmap;
                        Bitmap loadCurrentBitmap = drawingHistory.loadCurrentBitmap();
                        Intrinsics.c(loadCurrentBitmap);
                        cutoutView.bitmap = loadCurrentBitmap;
                        cutoutView.imageView.setBitmap(loadCurrentBitmap);
                        // The old bitmap is recycled only when it is a different object from the
                        // new one. Recycling the displayed bitmap would break drawing.
                        if (!Intrinsics.a(bitmap, cutoutView.bitmap) && bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                    cutoutView.invalidate();
                } catch (Exception ignored) {
                }
                return;
            }
            case 9: {
                OverlayImageFragment overlayImageFragment = (OverlayImageFragment) onCreateContextMenuListener;
                int defaultIndex = OverlayImageFragment.DEFAULT_INDEX;
                Intrinsics.f(overlayImageFragment, "this$0");
                Object closeAllowed = overlayImageFragment.getViewModel().closeAllowed.getValue();
                Intrinsics.c(closeAllowed);
                if (!(Boolean) closeAllowed) {
                    overlayImageFragment.closeFragment();
                }
                return;
            }
            case 10: {
                AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) onCreateContextMenuListener;
                int defaultProgress = AdjustToolsFragment.DEFAULT_PROGRESS;
                Intrinsics.f(adjustToolsFragment, "this$0");
                ArrayList events = AnalyticsEventLogger.events;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TINT_HIGHLIGHT);
                adjustToolsFragment.resetToHighlight();
                return;
            }
            case 11: {
                BubbleTextFragment bubbleTextFragment = (BubbleTextFragment) onCreateContextMenuListener;
                int defaultPosition = BubbleTextFragment.DEFAULT_POSITION;
                Intrinsics.f(bubbleTextFragment, "this$0");
                ArrayList events = AnalyticsEventLogger.events;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BUBBLE_STYLE_CLICK);
                bubbleTextFragment.getViewModel().styleSelection.postValue(Integer.valueOf(view.getId()));
                MutableValue<Integer> colorSelection = bubbleTextFragment.getViewModel().colorSelection;
                ViewDataBinding binding = bubbleTextFragment.binding;
                Intrinsics.c(binding);
                colorSelection.postValue(Integer.valueOf(((BubbleStyleBinding) binding).colorButton.getId()));
                return;
            }
            default: {
                TextFragment textFragment = (TextFragment) onCreateContextMenuListener;
                int defaultIndex = TextFragment.DEFAULT_INDEX;
                Intrinsics.f(textFragment, "this$0");
                ArrayList events = AnalyticsEventLogger.events;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_COLOR_PICK_BORDER);
                textFragment.getViewModel().borderSelection.setValue(Integer.valueOf(view.getId()));
                // Sample size, alpha and mode are reset to 1 before the stroke slider is
                // reconfigured.
                textFragment.sampleSize = 1;
                TextEditListener textEditListener = textFragment.parentListener;
                if (textEditListener != null) {
                    textEditListener.onAlphaChanged(1);
                }
                textFragment.getViewModel().setMode(1);
                ViewDataBinding rangeBinding = textFragment.binding;
                Intrinsics.c(rangeBinding);
                ((PhotoEditorBinding) rangeBinding).rangeSeekBar2.h(0.0f, 15.0f);
                ViewDataBinding progressBinding = textFragment.binding;
                Intrinsics.c(progressBinding);
                RangeSeekBar rangeSeekBar = ((PhotoEditorBinding) progressBinding).rangeSeekBar2;
                float f = textFragment.strokeWidth;
                // A stored width outside the range falls back to 5. For example, 20 becomes 5, so
                // setProgress stays within 0 to 15.
                if (!(0.0f <= f && f <= 15.0f)) {
                    f = 5.0f;
                }
                rangeSeekBar.setProgress(f);
                return;
            }
        }
    }
}
