/*
 * A single click listener shared by many editor screens. `actionId` picks one of twelve branches,
 * and `host` must be the fragment type that branch casts to, or a `ClassCastException` follows.
 * The branches cover doodle redo, crop and play callbacks, navigation to output and preview,
 * saving a blur mask or a double-exposure blend, cutout undo, rewarded-ad prompts, adjust options
 * and text shadow opacity. Most branches read the fragment's view model or binding, then forward
 * to a listener or view and log an analytics event.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.MainActivity;
import com.welvaria.photoeditor.customViews.CustomDoodleView;
import com.draranor.feature_double_exposure.screens.DoubleExposureViewModel;
import com.draranor.feature_effect.presentation.views.cutout.CutoutView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ClickHandler7 implements View.OnClickListener {
  public final int actionId;
  public final androidx.fragment.app.Fragment host;

  /**
   * `actionId` values 0 to 10 select specific screens; any other value falls into the text-screen
   * branch.
   */
  public ClickHandler7(int actionId, androidx.fragment.app.Fragment host) {
    this.actionId = actionId;
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    int i = this.actionId;
    androidx.fragment.app.Fragment mVar = this.host;
    switch (i) {
      case 0:
        DoodlesFragment doodlesFragment = (DoodlesFragment) mVar;
        Intrinsics.checkNotNullParameter(doodlesFragment, "this$0");
        // Redo runs only when this view-model flag is true. Its value must be non-null, or
        // `checkNotNull` throws.
        Object canRedo = doodlesFragment.getViewModel().isEnabled().getValue();
        Intrinsics.checkNotNull(canRedo);
        if ((Boolean) canRedo) {
          ViewDataBinding viewDataBinding = doodlesFragment.binding;
          Intrinsics.checkNotNull(viewDataBinding);
          CustomDoodleView customDoodleView = ((DoodlesFragmentBinding) viewDataBinding).doodleView;
          DoodlesQueue doodlesQueue = customDoodleView.getUndoRedoManager();
          int i3 = doodlesQueue.getIndex();
          ArrayList<ArrayList<DoodleModel>> arrayList = doodlesQueue.getHistory();
          // The index moves forward only while it is below the last history slot. With 3
          // snapshots, index 1 becomes 2, but index 2 stays put and the same snapshot is applied
          // again.
          if (i3 < arrayList.size() - 1) {
            doodlesQueue.setIndex(doodlesQueue.getIndex() + 1);

          }
          doodlesQueue.updateButtons();
          ArrayList<DoodleModel> arrayList2 = arrayList.get(doodlesQueue.getIndex());
          Intrinsics.checkNotNullExpressionValue(arrayList2, "list[curIdx]");
          // The view gets a new list, so its later adds and removes leave the stored snapshot
          // unchanged; the `DoodleModel` objects inside are still shared.
          customDoodleView.setDoodlesInformation(new ArrayList<>(arrayList2));
          customDoodleView.setTouchState(7);
          customDoodleView.invalidate();
          AnalyticsEventLogger.addEvent(AnalyticsEvent.REDO);
          return;
        }
        return;
      case 1:
        CropToolsFragment cropToolsFragment = (CropToolsFragment) mVar;
        Intrinsics.checkNotNullParameter(cropToolsFragment, "this$0");
        EffectListener2 effectListener2 = cropToolsFragment.getListener();
        // If no listener is set, the click does nothing.
        if (effectListener2 != null) {
          effectListener2.onAction();
          return;
        }
        return;
      case 2:
        OutputFragment outputFragment = (OutputFragment) mVar;
        Intrinsics.checkNotNullParameter(outputFragment, "this$0");
        outputFragment.navigateToOutput();
        return;
      case 3:
        ImageSaveFragment imageSaveFragment = (ImageSaveFragment) mVar;
        Intrinsics.checkNotNullParameter(imageSaveFragment, "this$0");
        // Clicks are ignored while loading. `String.valueOf` turns a null URI into the text "null"
        // instead of throwing.
        if (!imageSaveFragment.isLoading()) {
          MainActivity mainActivity = (MainActivity) imageSaveFragment.requireActivity();
          MainActivity.loadFragment(mainActivity, ImagePreviewFragment.Companion.newInstance(String.valueOf(imageSaveFragment.getImageUri()), true, null), true, false, "ImagePreviewScreen", com.welvaria.photoeditor.R.id.fragmentContainer);
          return;
        }
        return;
      case 4:
        BlurFitFragment blurFitFragment = (BlurFitFragment) mVar;
        Intrinsics.checkNotNullParameter(blurFitFragment, "this$0");
        MutableLiveData<Integer> selectedToolId = blurFitFragment.getViewModel().getSelectedOptionId();
        ViewDataBinding viewDataBinding2 = blurFitFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding2);
        // `postValue` hands the id to the main thread for later delivery, so observers see it only
        // after this handler returns.
        selectedToolId.postValue(((BlurFitFragmentBinding) viewDataBinding2).applyButton.getId());
        EditorListener editorListener = blurFitFragment.getToolAdapter();
        // The listener is a late-initialized property, so reading it before it is set throws
        // instead of skipping the save.
        if (editorListener == null) {
          Intrinsics.throwUninitializedPropertyAccessException("listener");
          throw null;
        }
        String selectedImagePath = blurFitFragment.getSelectedImagePath();
        editorListener.onMaskSaved(blurFitFragment.getMaskBitmap(), selectedImagePath);
        return;
      case 5:
        DoubleExposureFragment doubleExposureFragment = (DoubleExposureFragment) mVar;
        Intrinsics.checkNotNullParameter(doubleExposureFragment, "this$0");
        Object isEmptyValue = doubleExposureFragment.getViewModel().isEmpty().getValue();
        Intrinsics.checkNotNull(isEmptyValue);
        // This runs only while `isEmpty` is false, and it sets `isEmpty` to true first, so a
        // second tap does nothing until something clears the flag.
        if (!(Boolean) isEmptyValue) {
          doubleExposureFragment.getViewModel().isEmpty().setValue(Boolean.TRUE);
          BlendModel blendModel = doubleExposureFragment.getViewModel().getPendingItem();
          LinkedHashSet linkedHashSet = doubleExposureFragment.getPendingItems();
          // The pending item's id joins the pending set before the session is told about the
          // selection and reset.
          if (blendModel != null) {
            linkedHashSet.add(blendModel.getModelId());
          }
          AddImageListener editorCallbacks2 = doubleExposureFragment.getDoubleExposureSession();
          if (editorCallbacks2 != null) {
            editorCallbacks2.onSelectionChanged2(doubleExposureFragment.getSelectedItems(), linkedHashSet);
          }
          AddImageListener editorCallbacks22 = doubleExposureFragment.getDoubleExposureSession();
          if (editorCallbacks22 != null) {
            editorCallbacks22.onReset();
          }
          // Without a preview bitmap the screen just closes, and no save is started.
          if (doubleExposureFragment.getViewModel().getPreviewBitmap().getValue() == null) {
            doubleExposureFragment.closeScreen(null, "DOUBLE_EXPOSURE_SCREEN");
            return;
          }
          String sourceName = doubleExposureFragment.getViewModel().getSourceName();
          ImageBlendingConfiguration blendingConfiguration = doubleExposureFragment.getBlendingConfiguration();
          doubleExposureFragment.setStateHolder(new FileBitmapTransform(sourceName, blendingConfiguration));
          DoubleExposureViewModel viewModel = doubleExposureFragment.getViewModel();
          Context context = doubleExposureFragment.requireContext();
          ImageBlendingConfiguration blendingConfiguration2 = doubleExposureFragment.getBlendingConfiguration();
          viewModel.getClass();
          // The blend is saved only when a source bitmap exists. `SaveBlendTask` and its result
          // handler are passed to `launchIoThenMain` in the scope from
          // `ShapeMath.createDefaultScope()`.
          if (viewModel.getSourceBitmap().getValue() != null) {
            SaveBlendTask saveBlendTask = new SaveBlendTask(viewModel, context, blendingConfiguration2);
            DoubleExposureBitmapCallback saveResultHandler = new DoubleExposureBitmapCallback(viewModel);
            IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createDefaultScope(), saveBlendTask, saveResultHandler);

          }
          // `PRE_SAVE` is logged whether or not a save was launched.
          AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE);
          return;
        }
        return;
      case 6:
        AddImageToolsFragment addImageToolsFragment = (AddImageToolsFragment) mVar;
        Intrinsics.checkNotNullParameter(addImageToolsFragment, "this$0");
        EditControls editControls = addImageToolsFragment.getCallback();
        if (editControls != null) {
          editControls.play();
          return;
        }
        return;
      case 7:
        CutoutScreenFragment cutoutScreenFragment = (CutoutScreenFragment) mVar;
        Intrinsics.checkNotNullParameter(cutoutScreenFragment, "this$0");
        // `UNDO` is logged before undo is attempted, so it is counted even when undo then fails.
        AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO);
        ViewDataBinding viewDataBinding3 = cutoutScreenFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding3);
        CutoutView cutoutView = ((CutoutBinding) viewDataBinding3).cutoutView;
        DrawingHistory drawingHistory = cutoutView.getHistoryCache();
        try {
          drawingHistory.undo();
          // Only a non-null bitmap from the history replaces both the view's bitmap and the mask
          // canvas target.
          if (drawingHistory.loadCurrentBitmap() != null) {
            Bitmap bitmap = cutoutView.getCurrentBitmap();
            Bitmap bitmapLoadCurrentBitmap = drawingHistory.loadCurrentBitmap();
            Intrinsics.checkNotNull(bitmapLoadCurrentBitmap);
            cutoutView.setCurrentBitmap(bitmapLoadCurrentBitmap);
            cutoutView.getMaskCanvas().setBitmap(bitmapLoadCurrentBitmap);
            // The old bitmap is recycled only when it differs from the one now shown. Recycling
            // the displayed bitmap would leave the view drawing a recycled bitmap.
            if (!Intrinsics.areEqual(bitmap, cutoutView.getCurrentBitmap())) {
              Intrinsics.checkNotNull(bitmap);
              bitmap.recycle();
            }
          }
          cutoutView.invalidate();
          return;
        } catch (Exception unused) {
          // Any exception ends the undo quietly, and `invalidate()` is skipped.
          return;
        }
      case 8:
        LightfxImageFragment lightfxImageFragment = (LightfxImageFragment) mVar;
        Intrinsics.checkNotNullParameter(lightfxImageFragment, "this$0");
        Runnable runnable = lightfxImageFragment.getPendingAction();
        String str2 = lightfxImageFragment.getCurrentTag();
        // The tag must be non-null, or `checkNotNullParameter` throws before the ad engine is
        // reached.
        Intrinsics.checkNotNullParameter(str2, "thumbUri");
        Log.d("EffectModuleLoader", "showWatchAdDialog: " + (EffectModuleLoader.INSTANCE.getEngine() == null) + ' ' + (runnable == null));
        AdService engine = EffectModuleLoader.INSTANCE.getEngine();
        // With no engine, nothing is posted, yet `WATCH_AD_CLICK` is still logged.
        if (engine != null) {
          engine.post(runnable, str2, false);
        }
        AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK);
        return;
      case 9:
        // This follows the same flow as the previous branch, using the overlay fragment's pending
        // runnable and its last category name as the tag.
        OverlayImageFragment overlayImageFragment = (OverlayImageFragment) mVar;
        Intrinsics.checkNotNullParameter(overlayImageFragment, "this$0");
        Runnable runnable2 = overlayImageFragment.getPendingRunnable();
        String str3 = overlayImageFragment.getLastCategoryName();
        Intrinsics.checkNotNullParameter(str3, "thumbUri");
        Log.d("EffectModuleLoader", "showWatchAdDialog: " + (EffectModuleLoader.INSTANCE.getEngine() == null) + ' ' + (runnable2 == null));
        AdService engine2 = EffectModuleLoader.INSTANCE.getEngine();
        if (engine2 != null) {
          engine2.post(runnable2, str3, false);
        }
        AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK);
        return;
      case 10:
        AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) mVar;
        Intrinsics.checkNotNullParameter(adjustToolsFragment, "this$0");
        adjustToolsFragment.showAdjustOptions();
        return;
      default:
        // Every `actionId` outside 0 to 10 lands here, so `host` must then be a `TextFragment`.
        TextFragment textFragment = (TextFragment) mVar;
        Intrinsics.checkNotNullParameter(textFragment, "this$0");
        AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_COLOR_PICK_FONT);
        // The clicked view's id becomes the selected option, delivered later on the main thread.
        textFragment.getViewModel().selectedOptionId.postValue(view.getId());
        textFragment.sampleSize = 2;
        TextEditListener textEditListener = textFragment.parentListener;
        if (textEditListener != null) {
          textEditListener.onAlphaChanged(2);
        }
        textFragment.getViewModel().setMode(2);
        ViewDataBinding viewDataBinding4 = textFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding4);
        ((PhotoEditorBinding) viewDataBinding4).rangeSeekBar2.setRange(50.0f, 255.0f);
        ViewDataBinding viewDataBinding5 = textFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding5);
        PhotoEditorBinding photoEditorBinding = (PhotoEditorBinding) viewDataBinding5;
        float f = textFragment.shadowAlpha;
        boolean z = false;
        // The stored shadow alpha is kept only if it lies inside the bar's 50 to 255 range.
        // Anything outside resets to 255 rather than to the nearest bound, so 30 becomes 255 while
        // 120 stays 120.
        if (50.0f <= f && f <= 255.0f) {
          z = true;
        }
        if (!z) {
          f = 255.0f;
        }
        photoEditorBinding.rangeSeekBar2.setProgress(f);
        return;
    }
  }
}
