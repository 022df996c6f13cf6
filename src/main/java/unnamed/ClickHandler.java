/*
 * Single OnClickListener class shared by many screens. The kind field picks a branch, and the
 * target object is cast to the concrete type that branch expects. A kind paired with the wrong
 * target type throws ClassCastException on click. Kinds 0 to 11 each have their own branch, and
 * any other value falls through to the text-fragment branch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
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

public final class ClickHandler implements View.OnClickListener {

    /**
     * Fixed at construction. Values outside 0 to 11 are handled by the default branch, which
     * requires a TextFragment target.
     */
    public final int kind;

    /**
     * Loosely typed so that one field can hold any of the screens; each branch casts it, and kind
     * 4 expects an AlertDialog.
     */
    public final View.OnCreateContextMenuListener target;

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
                // Kotlin's checkNotNullParameter throws at once if the target is null.
                Intrinsics.checkNotNullParameter(premiumUserInfoDialog, "this$0");
                CutoutListener cutoutListener = premiumUserInfoDialog.getListener();
                if (cutoutListener != null) {
                    cutoutListener.finish();
                }
                // The listener finishes before the dialog is dismissed, and the dialog is
                // dismissed even when there is no listener.
                premiumUserInfoDialog.dismiss();
                return;
            }
            case 1: {
                DrawFragment drawFragment = (DrawFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(drawFragment, "this$0");
                ViewDataBinding binding = drawFragment.binding;
                // The binding is null once the fragment's view is gone, and this check then throws
                // instead of touching the panel.
                Intrinsics.checkNotNull(binding);
                ((FragmentDrawBinding) binding).colorPickerPanel.setVisibility(View.GONE);
                return;
            }
            case 2: {
                DrawToolsFragment drawToolsFragment = (DrawToolsFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(drawToolsFragment, "this$0");
                EffectListener2 effectListener = drawToolsFragment.getDrawToolsController();
                if (effectListener != null) {
                    effectListener.clear();
                }
                return;
            }
            case 3: {
                ImageSaveFragment imageSaveFragment = (ImageSaveFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(imageSaveFragment, "this$0");
                // The dislike toggle. The first click fills the dislike icon, resets the like
                // icon and may open the feedback dialog. The next click restores the outline icon.
                if (!imageSaveFragment.isDisliked()) {
                    imageSaveFragment.setDisliked(true);
                    ViewDataBinding dislikeBinding = imageSaveFragment.binding;
                    Intrinsics.checkNotNull(dislikeBinding);
                    ((FragmentImageSaveBinding) dislikeBinding).dislikeButton.setImageResource(R.drawable.ic_dislike_filled);
                    ViewDataBinding likeBinding = imageSaveFragment.binding;
                    Intrinsics.checkNotNull(likeBinding);
                    ((FragmentImageSaveBinding) likeBinding).likeButton.setImageResource(R.drawable.ic_baseline_thumb_up_24);
                    imageSaveFragment.setLiked(false);
                    // requireActivity throws when the fragment is detached, so the analytics event
                    // and the dialog are skipped in that case.
                    if (imageSaveFragment.getActivity() != null) {
                        AnalyticsEventLogger.addEvent(AnalyticsEvent.DISLIKE_CLICK);
                        imageSaveFragment.getViewModel().getClass();
                        FirebaseAnalytics.getInstance(imageSaveFragment.requireActivity()).logEvent("V167_click_on_dislike_edit", new Bundle());
                        RatingDialog dislikeDialog = new RatingDialog(imageSaveFragment.requireActivity());
                        // The host activity must be a MainActivity, because it is passed to the
                        // dialog as its listener.
                        MainActivity activity = (MainActivity) imageSaveFragment.requireActivity();
                        dislikeDialog.setCancelable(true);
                        dislikeDialog.setListener(activity);
                        dislikeDialog.show();
                    }
                } else {
                    // Only the dislike icon and flag are reset on the second click; the like state
                    // stays as it is.
                    ViewDataBinding resetBinding = imageSaveFragment.binding;
                    Intrinsics.checkNotNull(resetBinding);
                    ((FragmentImageSaveBinding) resetBinding).dislikeButton.setImageResource(R.drawable.ic_baseline_thumb_down_24);
                    imageSaveFragment.setDisliked(false);
                }
                return;
            }
            case 4: {
                Dialog alertDialog = (AlertDialog) onCreateContextMenuListener;
                // Casting a null target succeeds, so a null dialog makes this click do nothing.
                // This branch runs no parameter null check.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                return;
            }
            case 5: {
                BlurFitFragment blurFitFragment = (BlurFitFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(blurFitFragment, "this$0");
                MutableLiveData<Integer> selection = blurFitFragment.getViewModel().getSelectedOptionId();
                ViewDataBinding binding = blurFitFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Records the confirm button's id as the selected option before the listener is
                // told the edit is done.
                selection.setValue(((BlurFitFragmentBinding) binding).confirmButton.getId());
                EditorListener editorListener = blurFitFragment.getListener();
                if (editorListener == null) {
                    // The Intrinsics call always throws UninitializedPropertyAccessException, so
                    // the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                editorListener.onDone();
                return;
            }
            case 6: {
                AddImageToolsFragment addImageToolsFragment = (AddImageToolsFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(addImageToolsFragment, "this$0");
                Object value = addImageToolsFragment.getViewModel().isFlipped().getValue();
                // A null flip value throws here rather than being treated as false.
                Intrinsics.checkNotNull(value);
                if ((Boolean) value) {
                    EditControls editControls = addImageToolsFragment.getCallback();
                    if (editControls != null) {
                        editControls.next();
                    }
                }
                return;
            }
            case 7: {
                BgEffectFragment bgEffectFragment = (BgEffectFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(bgEffectFragment, "this$0");
                bgEffectFragment.clearBackground();
                return;
            }
            case 8: {
                CutoutScreenFragment cutoutScreenFragment = (CutoutScreenFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(cutoutScreenFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.REDO);
                ViewDataBinding binding = cutoutScreenFragment.binding;
                Intrinsics.checkNotNull(binding);
                CutoutView cutoutView = ((CutoutBinding) binding).cutoutView;
                DrawingHistory drawingHistory = cutoutView.getHistoryCache();
                // Any exception from redo or the bitmap swap is swallowed, and in that case
                // invalidate is skipped as well.
                try {
                    drawingHistory.redo();
                    // loadCurrentBitmap is called a second time below and checked for null again
                    // before use.
                    if (drawingHistory.loadCurrentBitmap() != null) {
                        Bitmap bitmap = cutoutView.getCurrentBitmap();
                        Bitmap loadCurrentBitmap = drawingHistory.loadCurrentBitmap();
                        Intrinsics.checkNotNull(loadCurrentBitmap);
                        cutoutView.setCurrentBitmap(loadCurrentBitmap);
                        cutoutView.getMaskCanvas().setBitmap(loadCurrentBitmap);
                        // The previous bitmap is recycled only when it is non-null and differs
                        // from the one now shown, so the bitmap that is still drawn and used by
                        // the mask canvas is never recycled.
                        if (!Intrinsics.areEqual(bitmap, cutoutView.getCurrentBitmap()) && bitmap != null) {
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
                Intrinsics.checkNotNullParameter(overlayImageFragment, "this$0");
                Object closeAllowed = overlayImageFragment.getViewModel().getCloseAllowed().getValue();
                Intrinsics.checkNotNull(closeAllowed);
                // A null closeAllowed value throws above. The fragment closes only when the value
                // is false; true leaves it open.
                if (!(Boolean) closeAllowed) {
                    overlayImageFragment.closeFragment();
                }
                return;
            }
            case 10: {
                AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(adjustToolsFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TINT_HIGHLIGHT);
                adjustToolsFragment.resetToHighlight();
                return;
            }
            case 11: {
                BubbleTextFragment bubbleTextFragment = (BubbleTextFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(bubbleTextFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BUBBLE_STYLE_CLICK);
                // postValue can be called from any thread and delivers later on the main thread.
                // If several posts arrive before delivery, only the last value is seen.
                bubbleTextFragment.getViewModel().getSelectedViewId().postValue(Integer.valueOf(view.getId()));
                MutableLiveData<Integer> colorSelection = bubbleTextFragment.getViewModel().getActiveOptionId();
                ViewDataBinding binding = bubbleTextFragment.binding;
                Intrinsics.checkNotNull(binding);
                colorSelection.postValue(Integer.valueOf(((BubbleStyleBinding) binding).colorButton.getId()));
                return;
            }
            default: {
                TextFragment textFragment = (TextFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(textFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_COLOR_PICK_BORDER);
                // Selects the border option by the clicked view's id, resets the sample size and
                // the parent's alpha to 1, and switches the view model to mode 1.
                textFragment.getViewModel().borderSelection.setValue(Integer.valueOf(view.getId()));
                textFragment.sampleSize = 1;
                TextEditListener textEditListener = textFragment.parentListener;
                if (textEditListener != null) {
                    textEditListener.onAlphaChanged(1);
                }
                textFragment.getViewModel().setMode(1);
                ViewDataBinding rangeBinding = textFragment.binding;
                Intrinsics.checkNotNull(rangeBinding);
                ((PhotoEditorBinding) rangeBinding).rangeSeekBar2.setRange(0.0f, 15.0f);
                ViewDataBinding progressBinding = textFragment.binding;
                Intrinsics.checkNotNull(progressBinding);
                RangeSeekBar rangeSeekBar = ((PhotoEditorBinding) progressBinding).rangeSeekBar2;
                float f = textFragment.strokeWidth;
                // Stroke widths outside the range 0 to 15 fall back to 5. For example, 20 becomes
                // 5 and 7.5 is kept. NaN fails both comparisons and also becomes 5.
                if (!(0.0f <= f && f <= 15.0f)) {
                    f = 5.0f;
                }
                rangeSeekBar.setProgress(f);
                return;
            }
        }
    }
}
