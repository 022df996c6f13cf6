/*
 * One click listener whose type, fixed at construction, selects the action, with target cast to
 * the class that action expects; a mismatched target throws ClassCastException. Types 0 to 10 each
 * serve one screen or dialog, and any other value runs the target's stored callback. Most branches
 * reach views through the fragment's binding and checkNotNull it first, so a click after the
 * binding is cleared throws. Saves are guarded by the view model's saving flag, set to true before
 * the background work starts so repeated taps do nothing.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvaria.photoeditor.R;
import com.welvaria.photoeditor.customViews.drawViews.MosaicPaintView;
import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel;
import com.draranor.feature_effect.presentation.views.SplashEffectView;
import com.draranor.feature_effect.presentation.views.blur.BlurView;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Stack;

public final class DispatchClickListener implements View.OnClickListener {
   public final int type;

   public final Object target;

   public DispatchClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (type) {
         case 0: {
            MosaicDrawFragment fragment = (MosaicDrawFragment) target;
            // Undo runs only while this LiveData holds true; an unset value fails checkNotNull.
            Object canUndo = fragment.getViewModel().getLoadingFlag().getValue();
            Intrinsics.checkNotNull(canUndo);
            if ((Boolean) canUndo) {
               ViewDataBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               MosaicPaintView paintView = ((MosaicEditorBinding) binding).mosaicView;
               DrawingHistory history = paintView.undoRedoManager;
               history.undo();
               // The restored bitmap replaces the drawing surface only if it isn't recycled, and a
               // fresh Canvas is built on it so later strokes land there.
               Bitmap bitmap = history.loadCurrentBitmap();
               if (bitmap != null) {
                  Bitmap previous = paintView.paintBitmap;
                  if (!bitmap.isRecycled()) {
                     paintView.paintBitmap = bitmap;
                     paintView.paintCanvas = new Canvas(paintView.paintBitmap);
                  }
                  if (previous != null) {
                     previous.recycle();
                  }
                  paintView.invalidate();
               }
               // move the last step from the undo stack to the redo stack
               int totalSteps = paintView.stepCount;
               Stack<Integer> undoStack = paintView.undoStack;
               // Each undo-stack entry is the step count of one action, so with 10 steps and a top
               // of 3 the count drops to 7 and 3 moves to the redo stack; an empty undo stack
               // makes peek throw EmptyStackException.
               paintView.stepCount = totalSteps - undoStack.peek().intValue();
               paintView.redoStack.push(undoStack.get(undoStack.size() - 1));
               undoStack.pop();
               // The listener learns whether any steps remain to undo.
               paintView.drawViewListener.onStackChanged(paintView.stepCount > 0);
               // Undo is logged only when it actually ran.
               AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO);
            }
            return;
         }
         case 1: {
            SettingsFragment fragment = (SettingsFragment) target;
            AnalyticsEventLogger.addEvent(AnalyticsEvent.RATE_US);
            android.app.Activity activity = fragment.requireActivity();
            // requireActivity throws IllegalStateException if the fragment isn't attached.
            AppConfig.rateApp(activity);
            return;
         }
         case 2: {
            ImageSaveFragment fragment = (ImageSaveFragment) target;
            // Liking also clears any dislike and resets its icon; unliking only restores the like
            // icon and leaves the dislike state alone.
            if (!fragment.isLiked()) {
               fragment.setLiked(true);
               ViewDataBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((FragmentImageSaveBinding) binding).likeButton.setImageResource(R.drawable.ic_liked_filled);
               ViewDataBinding binding1 = fragment.binding;
               Intrinsics.checkNotNull(binding1);
               ((FragmentImageSaveBinding) binding1).dislikeButton.setImageResource(R.drawable.ic_baseline_thumb_down_24);
               fragment.setDisliked(false);
               // The toast and both analytics events fire only when getActivity() returns non-null.
               if (fragment.getActivity() != null) {
                  AnalyticsEventLogger.addEvent(AnalyticsEvent.LIKE_CLICK);
                  ToastCompat.INSTANCE.showToast(fragment.requireContext(), "Thank you for the feedback.");
                  AnalyticsEventLogger.addEvent(FirebaseAnalytics.getInstance(fragment.requireActivity()), "V167_click_on_like_edit");
               }
            } else {
               fragment.setLiked(false);
               ViewDataBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((FragmentImageSaveBinding) binding).likeButton.setImageResource(R.drawable.ic_baseline_thumb_up_24);
            }
            return;
         }
         case 3: {
            AddImageFragment fragment = (AddImageFragment) target;
            androidx.fragment.app.Fragment toolsFragment = fragment.getChildFragmentManager().findFragmentByTag("AddImageToolsFragment");
            // Saving is skipped while the tools child fragment exists and is busy, or a save is
            // already in progress.
            if (toolsFragment == null || !((AddImageToolsFragment) toolsFragment).isBusy()) {
               Object isSaving = fragment.getViewModel().isSaving().getValue();
               Intrinsics.checkNotNull(isSaving);
               if (!(Boolean) isSaving) {
                  // Set before the work starts so a second tap during the save is ignored.
                  fragment.getViewModel().isSaving().setValue(Boolean.TRUE);
                  // Output goes to a cache folder under the app files path, named with the current
                  // millisecond time.
                  String outputPath = RectUtil.filesPath + "/cache/add_img_" + System.currentTimeMillis() + ".png";
                  ViewDataBinding binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  RectF secondImgContainer = ((AddImageFragmentBinding) binding).addImageView.getSecondImgContainer();
                  // Copies the view's rectangles so later changes in the view don't alter the
                  // queued task.
                  RectF secondRect = new RectF(secondImgContainer);
                  ViewDataBinding binding1 = fragment.binding;
                  Intrinsics.checkNotNull(binding1);
                  RectF mainImgContainer = ((AddImageFragmentBinding) binding1).addImageView.getMainImgContainer();
                  RectF mainRect = new RectF(mainImgContainer);
                  ViewDataBinding binding2 = fragment.binding;
                  Intrinsics.checkNotNull(binding2);
                  kotlin.Triple<Float, Float, Float> imgRotation = ((AddImageFragmentBinding) binding2).addImageView.getImgRotation();
                  ViewDataBinding binding3 = fragment.binding;
                  Intrinsics.checkNotNull(binding3);
                  Paint bitmapPaint = ((AddImageFragmentBinding) binding3).addImageView.getBitmapPaint();
                  fragment.setProcessingInfo(new BlendTask(outputPath, secondRect, mainRect, imgRotation, bitmapPaint));
                  ImageFlipViewModel viewModel = fragment.getViewModel();
                  ViewDataBinding binding4 = fragment.binding;
                  Intrinsics.checkNotNull(binding4);
                  Bitmap workingBitmap = ((AddImageFragmentBinding) binding4).addImageView.getWorkingBitmap();
                  BlendTask processingInfo = fragment.getProcessingInfo();
                  // The task is read back from the fragment; a null value throws the Kotlin
                  // uninitialized-property exception.
                  if (processingInfo == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("processingInfo");
                     throw null;
                  }
                  SaveImageTask task = new SaveImageTask(viewModel, workingBitmap, outputPath, processingInfo);
                  SaveImageCallback callback = new SaveImageCallback(viewModel);
                  // Work is launched on a new scope from ShapeMath.createScope, pairing the save
                  // task with its callback, and the pre-save event is logged once the launch call
                  // returns.
                  IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createScope(), task, callback);
                  AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE);
               }
            }
            return;
         }
         case 4: {
            // The target is cast to BlurFragment but used only through the base binding field.
            BaseBindingFragment3 fragment = (BlurFragment) target;
            AnalyticsEventLogger.addEvent(AnalyticsEvent.BLUR_INVERT);
            ViewDataBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            BlurView blurView = ((BlurEditBaseBinding) binding).blurView;
            // Flips the mask inversion; only linear and circle modes rebuild their mask, but the
            // view is redrawn in every mode.
            blurView.invertMask ^= true;
            BlurType mode = blurView.blurType;
            if (mode == BlurType.LINEAR || mode == BlurType.CIRCLE) {
               blurView.updateMask(blurView.maskImage);
            }
            blurView.invalidate();
            return;
         }
         case 5: {
            CutoutScreenFragment fragment = (CutoutScreenFragment) target;
            AnalyticsEventLogger.addEvent(AnalyticsEvent.DRAW);
            MutableLiveData<Integer> selectedTool = fragment.getViewModel().getSelectedTool();
            ViewDataBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            // postValue delivers the layout's id on the main thread later, so observers see the
            // tool change after this click returns.
            selectedTool.postValue(((CutoutBinding) binding).shapeOptionsLayout.getId());
            ViewDataBinding binding1 = fragment.binding;
            Intrinsics.checkNotNull(binding1);
            ((CutoutBinding) binding1).cutoutView.setEraseMode(false);
            return;
         }
         case 6: {
            DripEffectFragment fragment = (DripEffectFragment) target;
            Object isSaving = fragment.getViewModel().isSaving().getValue();
            Intrinsics.checkNotNull(isSaving);
            if (!(Boolean) isSaving) {
               fragment.getViewModel().isSaving().setValue(Boolean.TRUE);
               // A pending runnable is dropped, not run, once saving begins.
               Runnable pendingAction = fragment.getPendingRunnable();
               if (pendingAction != null) {
                  fragment.setPendingRunnable(null);
               }
               EffectConfigModel drip = fragment.getViewModel().getSelectedStyleEffect();
               EffectConfigModel background = fragment.getViewModel().getSelectedBgEffect();
               // Style and background ids are recorded only when one is selected.
               if (drip != null) {
                  fragment.getStyleSelections().add(drip.getId());
               }
               if (background != null) {
                  fragment.getBgSelections().add(background.getId());
               }
               Set usedStickerIds = fragment.getStickerSelections();
               ViewDataBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               LinkedHashMap<Integer, OverlayModel> bank = ((DripEffectBindingBase) binding).stickerView.getBank();
               Set stickerIds = new LinkedHashSet<>();
               for (Integer key : bank.keySet()) {
                  OverlayModel sticker = bank.get(key);
                  // Each sticker in the view's bank contributes its id, or -1 for a null entry;
                  // the set drops duplicates before they join the fragment's used ids.
                  stickerIds.add(sticker != null ? sticker.getStickerId() : -1);
               }
               usedStickerIds.addAll(stickerIds);
               fragment.onSaveStarted();
               DripEffectViewModel viewModel = fragment.getViewModel();
               // The job and callback both receive the fragment itself rather than the view model.
               DripSaveImageJob task = new DripSaveImageJob(fragment);
               DripSaveCallback callback = new DripSaveCallback(fragment);
               IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createScope(), task, callback);

            }
            return;
         }
         case 7: {
            EffectEraseFragment fragment = (EffectEraseFragment) target;
            // The event is logged on every click, before the undo flag is checked.
            AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO);
            Object canUndo = fragment.getViewModel().getCanUndo().getValue();
            Intrinsics.checkNotNull(canUndo);
            if ((Boolean) canUndo) {
               EffectEraseFragment.UndoHandler undoHandler = fragment.getUndoHandler();
               // Undo needs both a true flag and an undo handler; otherwise the click only logs.
               if (undoHandler != null) {
                  undoHandler.undo();
               }
            }
            return;
         }
         case 8: {
            BaseBindingFragment3 fragment = (SplashEffectFragment) target;
            ViewDataBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            SplashEffectView splashView = ((EffectOptionsBindingBase) binding).splashView;
            // Toggling inversion rebuilds the mask from the mask image, then clears the mask
            // bitmap to transparent unless it is missing or recycled, and redraws.
            splashView.invertedMode ^= true;
            splashView.setMaskBitmap(splashView.maskImage);
            Bitmap maskBitmap = splashView.maskBitmap;
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
               splashView.maskBitmap.eraseColor(0);
            }
            splashView.invalidate();
            AnalyticsEventLogger.addEvent(AnalyticsEvent.SPLASH_INVERT);
            return;
         }
         case 9: {
            StickerPickerFragment fragment = (StickerPickerFragment) target;
            ActionListener listener = fragment.getStickerListener();
            if (listener != null) {
               // Cancels through the picker's listener when one is set; otherwise nothing happens.
               listener.onCancel();
            }
            return;
         }
         case 10: {
            com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog = (ExitDialogFragment) target;
            dialog.dismiss();
            return;
         }
         default: {
            // Every type above 10 or below 0 lands here and runs the holder's callback if set.
            CallbackHolder holder = (CallbackHolder) target;
            CallbackHolder.Callback callback = holder.callback;
            if (callback != null) {
               callback.onAction();
            }
            return;
         }
      }
   }
}
