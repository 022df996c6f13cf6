package unnamed;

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

/**
 * One listener shared by many screens. actionId picks the branch, and host must be the fragment
 * type that branch casts to, or the cast throws ClassCastException.
 */
public final class ClickHandler7 implements View.OnClickListener {
  public final int actionId;
  public final androidx.fragment.app.m host;

  public ClickHandler7(int i, androidx.fragment.app.m mVar) {
    this.actionId = i;
    this.host = mVar;
  }

  @Override
  public final void onClick(View view) {
    int i = this.actionId;
    androidx.fragment.app.m mVar = this.host;
    switch (i) {
      case 0:
        DoodlesFragment doodlesFragment = (DoodlesFragment) mVar;
        int i2 = DoodlesFragment.INITIAL_INDEX;
        KotlinChecks.checkParameterNotNull(doodlesFragment, "this$0");
        Object canRedo = doodlesFragment.getViewModel().canRedo.getValue();
        KotlinChecks.checkNotNull(canRedo);
        if ((Boolean) canRedo) {
          ViewDataBinding viewDataBinding = doodlesFragment.binding;
          KotlinChecks.checkNotNull(viewDataBinding);
          CustomDoodleView customDoodleView = ((DoodlesBinding) viewDataBinding).doodleView;
          DoodlesQueue doodlesQueue = customDoodleView.undoRedoManager;
          int i3 = doodlesQueue.index;
          ArrayList<ArrayList<DoodleModel>> arrayList = doodlesQueue.history;
          // Redo stops at the newest history entry; at the last index the same snapshot is applied
          // again.
          if (i3 < arrayList.size() - 1) {
            doodlesQueue.index++;
          }
          doodlesQueue.updateButtons();
          ArrayList<DoodleModel> arrayList2 = arrayList.get(doodlesQueue.index);
          KotlinChecks.checkExpressionNotNull(arrayList2, "list[curIdx]");
          ArrayList<DoodleModel> arrayList3 = arrayList2;
          // The view gets its own list, so later drawing does not alter the stored snapshot.
          customDoodleView.doodlesInformation = new ArrayList<>(arrayList3);
          customDoodleView.touchState = 7;
          customDoodleView.invalidate();
          ArrayList arrayList4 = AnalyticsEventLogger.eventQueue;
          AnalyticsEventLogger.addEvent(AnalyticsEvent.REDO);
          return;
        }
        return;
      case 1:
        CropToolsFragment cropToolsFragment = (CropToolsFragment) mVar;
        int i4 = CropToolsFragment.DEFAULT_FLAG;
        KotlinChecks.checkParameterNotNull(cropToolsFragment, "this$0");
        EffectListener2 effectListener2 = cropToolsFragment.effectListener;
        if (effectListener2 != null) {
          effectListener2.onAction();
          return;
        }
        return;
      case 2:
        OutputFragment outputFragment = (OutputFragment) mVar;
        int i5 = OutputFragment.INITIAL_INDEX;
        KotlinChecks.checkParameterNotNull(outputFragment, "this$0");
        outputFragment.navigateToOutput();
        return;
      case 3:
        ImageSaveFragment imageSaveFragment = (ImageSaveFragment) mVar;
        int i6 = ImageSaveFragment.ZERO;
        KotlinChecks.checkParameterNotNull(imageSaveFragment, "this$0");
        // Clicks are dropped while loading is in progress.
        if (!imageSaveFragment.isLoading()) {
          MainActivity mainActivity = (MainActivity) imageSaveFragment.T2();
          ImagePreviewFragment.Companion companion = ImagePreviewFragment.Companion;
          MainActivity.openScreen(mainActivity, ImagePreviewFragment.Launcher.newInstanceDefault(String.valueOf(imageSaveFragment.imageUri), null, 4), false, false, "ImagePreviewScreen", 0, 54);
          return;
        }
        return;
      case 4:
        BlurFitFragment blurFitFragment = (BlurFitFragment) mVar;
        int i7 = BlurFitFragment.INITIAL_INDEX;
        KotlinChecks.checkParameterNotNull(blurFitFragment, "this$0");
        ObservableValue<Integer> selectedToolId = blurFitFragment.getViewModel().selectedToolId;
        ViewDataBinding viewDataBinding2 = blurFitFragment.binding;
        KotlinChecks.checkNotNull(viewDataBinding2);
        selectedToolId.postValue(((BlurFitBinding) viewDataBinding2).applyButton.getId());
        EditorListener editorListener = blurFitFragment.toolAdapter;
        // toolAdapter must be set before this click. Otherwise throwUninitialized raises an error,
        // after the tool id has already been posted.
        if (editorListener == null) {
          KotlinChecks.throwUninitialized("listener");
          throw null;
        }
        String selectedImagePath = blurFitFragment.selectedImagePath;
        editorListener.onMaskSaved(blurFitFragment.maskBitmap, selectedImagePath);
        return;
      case 5:
        DoubleExposureFragment doubleExposureFragment = (DoubleExposureFragment) mVar;
        int i8 = DoubleExposureFragment.DEFAULT_INDEX;
        KotlinChecks.checkParameterNotNull(doubleExposureFragment, "this$0");
        Object isEmptyValue = doubleExposureFragment.getViewModel().isEmpty.getValue();
        KotlinChecks.checkNotNull(isEmptyValue);
        // Setting isEmpty to TRUE first makes every further click a no-op until something sets it
        // back to false.
        if (!(Boolean) isEmptyValue) {
          doubleExposureFragment.getViewModel().isEmpty.setValue(Boolean.TRUE);
          BlendModel blendModel = doubleExposureFragment.getViewModel().pendingItem;
          LinkedHashSet linkedHashSet = doubleExposureFragment.pendingItems;
          // The pending model id must be in the set before the set is passed to
          // onSelectionChanged2.
          if (blendModel != null) {
            linkedHashSet.add(blendModel.modelId);
          }
          EditorCallbacks2 editorCallbacks2 = doubleExposureFragment.doubleExposureSession;
          if (editorCallbacks2 != null) {
            editorCallbacks2.onSelectionChanged2(doubleExposureFragment.selectedItems, linkedHashSet);
          }
          EditorCallbacks2 editorCallbacks22 = doubleExposureFragment.doubleExposureSession;
          if (editorCallbacks22 != null) {
            editorCallbacks22.onReset();
          }
          // Without a preview bitmap the screen closes, and neither the save nor the PRE_SAVE
          // event happens.
          if (doubleExposureFragment.getViewModel().previewBitmap.getValue() == null) {
            doubleExposureFragment.closeScreen(null, "DOUBLE_EXPOSURE_SCREEN");
            return;
          }
          String str = doubleExposureFragment.getViewModel().sourceName;
          ImageBlendingConfiguration blendingConfiguration = doubleExposureFragment.getBlendingConfiguration();
          doubleExposureFragment.stateHolder = new FileBitmapTransform(str, blendingConfiguration);
          DoubleExposureViewModel viewModel = doubleExposureFragment.getViewModel();
          Context context = doubleExposureFragment.V2();
          ImageBlendingConfiguration blendingConfiguration2 = doubleExposureFragment.getBlendingConfiguration();
          viewModel.getClass();
          // The save starts only when a source bitmap exists; PRE_SAVE is logged either way.
          if (viewModel.sourceBitmap.getValue() != null) {
            SaveBlendTask saveBlendTask = new SaveBlendTask(viewModel, context, blendingConfiguration2, null);
            SaveResultHandler saveResultHandler = new SaveResultHandler(viewModel);
            CoroutineLauncher.launchDefault(ScopeProvider.defaultScope(), null, 0, new IoThenMainCoroutine(viewModel, (ResultCallback) saveResultHandler, saveBlendTask, null), 3);
          }
          ArrayList arrayList5 = AnalyticsEventLogger.eventQueue;
          AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE);
          return;
        }
        return;
      case 6:
        AddImageToolsFragment addImageToolsFragment = (AddImageToolsFragment) mVar;
        int i9 = AddImageToolsFragment.INITIAL_TAB;
        KotlinChecks.checkParameterNotNull(addImageToolsFragment, "this$0");
        EditControls editControls = addImageToolsFragment.callback;
        if (editControls != null) {
          editControls.play();
          return;
        }
        return;
      case 7:
        CutoutScreenFragment cutoutScreenFragment = (CutoutScreenFragment) mVar;
        int i10 = CutoutScreenFragment.INITIAL_MODE;
        KotlinChecks.checkParameterNotNull(cutoutScreenFragment, "this$0");
        ArrayList arrayList6 = AnalyticsEventLogger.eventQueue;
        // UNDO is logged before the undo runs, so failed undos are counted too.
        AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO);
        ViewDataBinding viewDataBinding3 = cutoutScreenFragment.binding;
        KotlinChecks.checkNotNull(viewDataBinding3);
        CutoutView cutoutView = ((CutoutBinding) viewDataBinding3).cutoutView;
        DrawingHistory drawingHistory = cutoutView.drawingHistory;
        try {
          drawingHistory.undo();
          if (drawingHistory.loadCurrentBitmap() != null) {
            Bitmap bitmap = cutoutView.currentBitmap;
            Bitmap bitmapLoadCurrentBitmap = drawingHistory.loadCurrentBitmap();
            KotlinChecks.checkNotNull(bitmapLoadCurrentBitmap);
            cutoutView.currentBitmap = bitmapLoadCurrentBitmap;
            cutoutView.maskCanvas.setBitmap(bitmapLoadCurrentBitmap);
            // The old bitmap is recycled only when a different object replaced it; recycling the
            // one now set on maskCanvas would leave the view drawing a recycled bitmap.
            if (!KotlinChecks.areEqual(bitmap, cutoutView.currentBitmap)) {
              KotlinChecks.checkNotNull(bitmap);
              bitmap.recycle();
            }
          }
          cutoutView.invalidate();
          return;
        } catch (Exception unused) {
          return;
        }
      case 8:
        LightfxImageFragment lightfxImageFragment = (LightfxImageFragment) mVar;
        int i11 = LightfxImageFragment.ZERO_VALUE;
        KotlinChecks.checkParameterNotNull(lightfxImageFragment, "this$0");
        Runnable runnable = lightfxImageFragment.pendingAction;
        String str2 = lightfxImageFragment.currentTag;
        // A null tag makes this check throw before either the ad request or the event.
        KotlinChecks.checkParameterNotNull(str2, "thumbUri");
        Log.d("EffectModuleLoader", "showWatchAdDialog: " + (EffectModuleLoader.engine == null) + ' ' + (runnable == null));
        AdService engine = EffectModuleLoader.engine;
        // With no engine, only the debug log and the WATCH_AD_CLICK event happen.
        if (engine != null) {
          engine.post(runnable, str2, false);
        }
        ArrayList arrayList7 = AnalyticsEventLogger.eventQueue;
        AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK);
        return;
      case 9:
        OverlayImageFragment overlayImageFragment = (OverlayImageFragment) mVar;
        int i12 = OverlayImageFragment.DEFAULT_INDEX;
        KotlinChecks.checkParameterNotNull(overlayImageFragment, "this$0");
        Runnable runnable2 = overlayImageFragment.pendingRunnable;
        String str3 = overlayImageFragment.lastCategoryName;
        KotlinChecks.checkParameterNotNull(str3, "thumbUri");
        // Same flow as the previous branch, using this fragment's runnable and category name.
        Log.d("EffectModuleLoader", "showWatchAdDialog: " + (EffectModuleLoader.engine == null) + ' ' + (runnable2 == null));
        AdService engine2 = EffectModuleLoader.engine;
        if (engine2 != null) {
          engine2.post(runnable2, str3, false);
        }
        ArrayList arrayList8 = AnalyticsEventLogger.eventQueue;
        AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK);
        return;
      case 10:
        AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) mVar;
        int i13 = AdjustToolsFragment.DEFAULT_PROGRESS;
        KotlinChecks.checkParameterNotNull(adjustToolsFragment, "this$0");
        adjustToolsFragment.showAdjustOptions();
        return;
      default:
        TextFragment textFragment = (TextFragment) mVar;
        int i14 = TextFragment.DEFAULT_INDEX;
        KotlinChecks.checkParameterNotNull(textFragment, "this$0");
        ArrayList arrayList9 = AnalyticsEventLogger.eventQueue;
        AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_COLOR_PICK_FONT);
        textFragment.getViewModel().selectedOptionId.postValue(view.getId());
        textFragment.sampleSize = 2;
        TextEditListener textEditListener = textFragment.parentListener;
        if (textEditListener != null) {
          textEditListener.onAlphaChanged(2);
        }
        textFragment.getViewModel().setMode(2);
        ViewDataBinding viewDataBinding4 = textFragment.binding;
        KotlinChecks.checkNotNull(viewDataBinding4);
        ((PhotoEditorBinding) viewDataBinding4).rangeSeekBar2.setRange(50.0f, 255.0f);
        ViewDataBinding viewDataBinding5 = textFragment.binding;
        KotlinChecks.checkNotNull(viewDataBinding5);
        PhotoEditorBinding photoEditorBinding = (PhotoEditorBinding) viewDataBinding5;
        float f = textFragment.shadowAlpha;
        boolean z = false;
        // A shadowAlpha outside the 50 to 255 range just set on the seek bar falls back to 255,
        // e.g. 30 becomes 255 while 120 is kept.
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
