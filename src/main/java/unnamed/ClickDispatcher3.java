/*
 * Routes a View click to one of fifteen numbered actions or a default action, chosen by the
 * actionId fixed at construction and applied to the stored target. Each branch casts target to the
 * screen class it expects, so the constructor pair must match. A mismatch fails with
 * ClassCastException on click, and a null target fails the not-null check. Cases 4, 6 and 12
 * return while a Boolean flag is true and otherwise set it before starting work, so repeat taps
 * are dropped. Eight of the branches also record an analytics event.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import androidx.core.content.ContextCompat;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.welvaria.photoeditor.R;
import com.welvaria.photoeditor.customViews.CustomDoodleView;
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel;
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView;
import com.brarazo.mediapicker.presentation.activity.MediaFilePickerActivity;

import java.util.ArrayList;
import java.util.Set;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Values 0 to 14 have their own case. Every other value, negatives included, falls through to
     * the MediaFilePickerActivity branch.
     */
    public final int actionId;
    /**
     * Must be an instance of the class that the selected branch casts to.
     */
    public final Object target;

    public ClickDispatcher3(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        // flag is read only by cases 7 and 8, and missing only by case 8. Each click builds both
        // again from these starting values.
        boolean missing = true;
        boolean flag = false;
        Object obj = this.target;
        switch (i) {
            case 0:
                DoodlesFragment doodlesFragment = (DoodlesFragment) obj;
                Intrinsics.checkNotNullParameter(doodlesFragment, "this$0");
                // tintIcons runs before lineIcon gets the selected colour filter, so that filter
                // is the last one applied to the line icon in this click.
                doodlesFragment.tintIcons();
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DOODLE_STRAIGHT_LINE);
                ((DoodlesFragmentBinding) doodlesFragment.binding).doodleView.setTypeDoodle(CustomDoodleView.DoodleType.LINE);
                ((DoodlesFragmentBinding) doodlesFragment.binding).lineIcon.setColorFilter(ContextCompat.getColor(doodlesFragment.requireContext(), R.color.selected_item_color), PorterDuff.Mode.SRC_IN);
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.VISIT_US);
                // The back stack is popped before the activity is fetched to open the link.
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached at that point.
                BaseBindingFragment3.popBackStackSafely(settingsFragment);
                AppConfig.openUrl(settingsFragment.requireActivity(), "https://www.photo-studio.example");
                return;
            case 2:
                ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment) obj;
                Intrinsics.checkNotNullParameter(imagePreviewFragment, "this$0");
                imagePreviewFragment.closePreview();
                return;
            case 3:
                ImageSaveFragment imageSaveFragment = (ImageSaveFragment) obj;
                Intrinsics.checkNotNullParameter(imageSaveFragment, "this$0");
                // While isLoading is true the tap is dropped without logging, and no share starts.
                if (!imageSaveFragment.isLoading()) {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.SHARE_WHATSAPP);
                    imageSaveFragment.shareImage(imageSaveFragment.getImageUri(), ImageSaveFragment.getPackageNameForApp("whatsapp"));
                    return;
                }
                return;
            case 4:
                FitImageFragment fitImageFragment = (FitImageFragment) obj;
                Intrinsics.checkNotNullParameter(fitImageFragment, "this$0");
                // checkNotNull throws if isRendering holds no value yet. A true value means a
                // render is already under way, and the click is ignored.
                Object rendering = fitImageFragment.getViewModel().isRendering().getValue();
                Intrinsics.checkNotNull(rendering);
                if (!((Boolean) rendering).booleanValue()) {
                    // The flag is set before any work, so a second tap made during this branch
                    // returns at the check above.
                    fitImageFragment.getViewModel().isRendering().setValue(Boolean.TRUE);
                    String filterKey = fitImageFragment.getViewModel().getFilterKey();
                    String filterName = fitImageFragment.getViewModel().getFilterName();
                    Integer filterId = fitImageFragment.getViewModel().getFilterId();
                    Object blurValue = fitImageFragment.getViewModel().getUseBlur().getValue();
                    Intrinsics.checkNotNull(blurValue);
                    boolean useBlur = ((Boolean) blurValue).booleanValue();
                    BlurImageViewModel fitViewModel = fitImageFragment.getViewModel();
                    GradientModel gradientModel = fitViewModel.filterState;
                    float scaleFactor = fitViewModel.scaleFactor;
                    // The Matrix, RectF and Paint copy constructors give FitProcessing a snapshot,
                    // so later edits to the view's matrices, border rect or paint do not alter the
                    // stored processing info.
                    Matrix imageMatrix = new Matrix(((BackgroundEditBinding) fitImageFragment.binding).customImageView.getImageMatrix());
                    RectF borderRectCopy = new RectF(((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getBorderRect());
                    Paint paint = new Paint(((BackgroundEditBinding) fitImageFragment.binding).fitImageView.borderPaint);
                    Matrix viewMatrix = new Matrix(((BackgroundEditBinding) fitImageFragment.binding).fitImageView.imageMatrix);
                    float parentHeight = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getParentHeight();
                    float parentWidth = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getParentWidth();
                    float scale = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.rotation;
                    Object inputBitmap = fitImageFragment.getViewModel().getInputBitmap().getValue();
                    Intrinsics.checkNotNull(inputBitmap);
                    int height = ((Bitmap) inputBitmap).getHeight();
                    // The input bitmap is read again, and its longer side goes to FitProcessing.
                    // For example, a 3000 x 4000 bitmap passes 4000.
                    Object sourceBitmap = fitImageFragment.getViewModel().getInputBitmap().getValue();
                    Intrinsics.checkNotNull(sourceBitmap);
                    FitProcessing fitProcessing = new FitProcessing(filterKey, filterName, useBlur, filterId, gradientModel, scaleFactor, imageMatrix, borderRectCopy, paint, viewMatrix, parentHeight, parentWidth, scale, Math.max(height, ((Bitmap) sourceBitmap).getWidth()), fitImageFragment.getViewModel().getBackgroundType(), fitImageFragment.getViewModel().getFirstPassWidth(), fitImageFragment.getViewModel().getFirstPassHeight(), fitImageFragment.getViewModel().getSecondPassWidth(), fitImageFragment.getViewModel().getSecondPassHeight(), ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.hasBorderImage, new RectF(((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getBorderStyleRect()), new Matrix(((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getBorderMatrix()), fitImageFragment.getViewModel().getLabel());
                    fitImageFragment.processingInfo = fitProcessing;
                    // Background type 4 adds the cached width to gradientIds, and a border image
                    // adds the cached height to historyIds. Both sets are handed to toolHost just
                    // below.
                    if (fitImageFragment.getViewModel().getBackgroundType() == 4) {
                        fitImageFragment.gradientIds.add(fitImageFragment.getViewModel().getCachedWidth());
                    }
                    if (((BackgroundEditBinding) fitImageFragment.binding).fitImageView.hasBorderImage) {
                        fitImageFragment.historyIds.add(fitImageFragment.getViewModel().getCachedHeight());
                    }
                    // With no toolHost the id sets go unreported, but the save below still
                    // proceeds. The first list pairs colorIds with patternIds, the second pairs
                    // gradientIds with historyIds, and the third names FitBackground and Frame.
                    ImageProcessingCallback imageProcessingCallback = fitImageFragment.toolHost;
                    if (imageProcessingCallback != null) {
                        imageProcessingCallback.onLayoutsComputed((java.util.List) kotlin.collections.CollectionsKt.listOf(new Set[]{fitImageFragment.colorIds, fitImageFragment.patternIds}), (java.util.List) kotlin.collections.CollectionsKt.listOf(new Set[]{fitImageFragment.gradientIds, fitImageFragment.historyIds}), kotlin.collections.CollectionsKt.listOf(new FeatureType[]{FeatureType.FitBackground, FeatureType.Frame}));
                    }
                    // Unlike the snapshot above, the border rect, border paint, view matrix,
                    // border item and border style rect reach the save coroutine as the view's own
                    // objects. Only the two matrices built with new Matrix are copies.
                    BlurImageViewModel saveViewModel = fitImageFragment.getViewModel();
                    Matrix saveImageMatrix = new Matrix(((BackgroundEditBinding) fitImageFragment.binding).customImageView.getImageMatrix());
                    RectF borderRect = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getBorderRect();
                    Intrinsics.checkNotNullExpressionValue(borderRect, "binding.fitView.borderRect");
                    Paint savePaint = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.borderPaint;
                    Matrix saveViewMatrix = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.imageMatrix;
                    Intrinsics.checkNotNullExpressionValue(saveViewMatrix, "binding.fitView.matrix");
                    float saveParentHeight = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getParentHeight();
                    float saveParentWidth = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getParentWidth();
                    float saveScale = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.rotation;
                    boolean hasBorder = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.hasBorderImage;
                    Matrix borderMatrix = new Matrix(((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getBorderMatrix());
                    Bitmap borderItem = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getBorderItem();
                    RectF borderStyleRect = ((BackgroundEditBinding) fitImageFragment.binding).fitImageView.getBorderStyleRect();
                    Intrinsics.checkNotNullExpressionValue(borderStyleRect, "binding.fitView.borderStyleRect");
                    // postValue hands the false value to the main thread later instead of setting
                    // it now, so observers see it only after this handler returns.
                    saveViewModel.isSaving().postValue(Boolean.FALSE);
                    // The save runs on the IO dispatcher and its result comes back on the main
                    // thread. PRE_SAVE is logged right after launch, not after the save completes.
                    IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createScope(Dispatchers.getMain()), new SaveImageCoroutine9(saveViewModel, saveImageMatrix, saveViewMatrix, hasBorder, borderItem, borderStyleRect, saveParentWidth, saveParentHeight, saveScale, borderMatrix, savePaint, borderRect), new BitmapLoadedCallback3(saveViewModel));
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE);
                    return;
                }
                return;
            case 5:
                CropFragment cropFragment = (CropFragment) obj;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                // While a crop is processing, back does nothing. Otherwise the controller, if set,
                // is reset before the fragment tagged CropFragment is removed.
                Object processing = cropFragment.getViewModel().isProcessing().getValue();
                Intrinsics.checkNotNull(processing);
                if (!((Boolean) processing).booleanValue()) {
                    ImageResultListener imageResultListener = cropFragment.getCropController();
                    if (imageResultListener != null) {
                        imageResultListener.onReset();
                    }
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK);
                    cropFragment.removeFragmentByTag(null, "CropFragment");
                    return;
                }
                return;
            case 6:
                BlurFragment blurFragment = (BlurFragment) obj;
                Intrinsics.checkNotNullParameter(blurFragment, "this$0");
                // isDownloading is checked and then set to true before the save is launched, so
                // repeat taps are ignored while it stays true.
                Object downloading = blurFragment.getViewModel().isDownloading.getValue();
                Intrinsics.checkNotNull(downloading);
                if (!((Boolean) downloading).booleanValue()) {
                    blurFragment.getViewModel().isDownloading.setValue(Boolean.TRUE);
                    // The progress dialog callback, when present, is cleared before the save
                    // starts.
                    ImageSelectionCallback imageSelectionCallback = blurFragment.getProgressDialog();
                    if (imageSelectionCallback != null) {
                        imageSelectionCallback.clear();
                    }
                    BlurEffectViewModel blurViewModel = blurFragment.getViewModel();
                    SaveClickCoroutine saveClickCoroutine = new SaveClickCoroutine(blurFragment);
                    BlurSaveAction blurSaveAction = new BlurSaveAction(blurFragment);
                    Intrinsics.checkNotNullParameter(blurViewModel, "viewModel");
                    // Here the scope is created on the IO dispatcher, whereas case 4 creates it on
                    // the main dispatcher. checkNotNullParameter above throws if the view model is
                    // null.
                    IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createScope(Dispatchers.getIO()), saveClickCoroutine, blurSaveAction);

                    return;
                }
                return;
            case 7:
                CutoutScreenFragment cutoutScreenFragment = (CutoutScreenFragment) obj;
                Intrinsics.checkNotNullParameter(cutoutScreenFragment, "this$0");
                // CUTOUT_NEXT is logged before the isApplying check, so it is recorded even for
                // taps that then do nothing.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.CUTOUT_NEXT);
                if (!cutoutScreenFragment.isApplying()) {
                    // With no mask bitmap, the busy flags, selection check and sticker are all
                    // skipped, but resetNextClick still runs.
                    Bitmap maskBitmapSticker = ((CutoutBinding) cutoutScreenFragment.binding).cutoutView.getMaskBitmapSticker();
                    if (maskBitmapSticker != null) {
                        CutoutViewModel cutoutViewModel = cutoutScreenFragment.getViewModel();
                        // Busy is raised, and ready and visible are lowered, before the selection
                        // is examined and the sticker is added.
                        cutoutViewModel.isBusy().setValue(Boolean.TRUE);
                        cutoutViewModel.isReady.setValue(Boolean.FALSE);
                        cutoutViewModel.isVisible().setValue(Boolean.FALSE);
                        cutoutScreenFragment.getViewModel().setCancelled(false);
                        Object currentSelection = cutoutScreenFragment.getViewModel().getSelectedItem();
                        if (currentSelection != null) {
                            if (currentSelection instanceof CutoutBg) {
                                CutoutViewModel selectionViewModel = cutoutScreenFragment.getViewModel();
                                CutoutBg shapeItem = (CutoutBg) currentSelection;
                                // flag becomes true for a pro background when no engine is loaded
                                // or when the engine has no value under the cutout_bg_ prefix for
                                // that category. For example, a pro item with a null engine gives
                                // setRefreshing(true), while a non-pro item gives false.
                                if (shapeItem.isPro()) {
                                    String category = shapeItem.getCategory();
                                    Intrinsics.checkNotNullParameter(category, "category");
                                    AdService adService = EffectModuleLoader.INSTANCE.getEngine();
                                    if (adService != null ? !adService.hasValue("cutout_bg_", category) : true) {
                                        flag = true;
                                    }
                                }
                                selectionViewModel.setRefreshing(flag);
                            } else if (currentSelection instanceof CutoutItem) {
                                CutoutViewModel smartViewModel = cutoutScreenFragment.getViewModel();
                                CutoutItem cutoutItem = (CutoutItem) currentSelection;
                                if (cutoutItem.isPremium()) {
                                    String smartCategory = cutoutItem.getCategory();
                                    Intrinsics.checkNotNullParameter(smartCategory, "category");
                                    AdService smartAdService = EffectModuleLoader.INSTANCE.getEngine();
                                    if (smartAdService != null ? !smartAdService.hasValue("cutout_smartbg_", smartCategory) : true) {
                                        flag = true;
                                    }
                                }
                                smartViewModel.setRefreshing(flag);
                            }
                            // This runs after setRefreshing. With no selected item, neither
                            // setRefreshing nor this call is made.
                            cutoutScreenFragment.updateUiVisibility();
                        }
                        Log.d("CutoutScreenFragment", "prepareAndAddStickerFromMask: ");
                        ((CutoutBinding) cutoutScreenFragment.binding).stickerView.addSticker(maskBitmapSticker, true, -1, cutoutScreenFragment.getViewModel().getCachePath(), false, false);
                    }
                    cutoutScreenFragment.resetNextClick();
                    return;
                }
                return;
            case 8:
                DripEffectFragment dripEffectFragment = (DripEffectFragment) obj;
                Intrinsics.checkNotNullParameter(dripEffectFragment, "this$0");
                // The runnable and the effect id are read before logging. checkNotNullParameter
                // throws if the id is null.
                Runnable effectState = dripEffectFragment.getPendingRunnable();
                String thumbUri = dripEffectFragment.getSelectedEffectId();
                Intrinsics.checkNotNullParameter(thumbUri, "thumbUri");
                // The log line carries two booleans: whether the engine is null, then whether the
                // runnable is null. For example, a loaded engine with a present runnable logs
                // "showWatchAdDialog: false false".
                StringBuilder sb = new StringBuilder("showWatchAdDialog: ");
                if (EffectModuleLoader.INSTANCE.getEngine() == null) {
                    flag = true;
                }
                sb.append(flag);
                sb.append(' ');
                if (effectState != null) {
                    missing = false;
                }
                sb.append(missing);
                Log.d("EffectModuleLoader", sb.toString());
                // The engine is fetched again instead of reusing the earlier check. post is
                // skipped when it is null, but WATCH_AD_CLICK is logged either way.
                AdService watchAdService = EffectModuleLoader.INSTANCE.getEngine();
                if (watchAdService != null) {
                    watchAdService.post(effectState, thumbUri, false);
                }
                AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK);
                return;
            case 9:
                MotionEffectFragment motionEffectFragment = (MotionEffectFragment) obj;
                Intrinsics.checkNotNullParameter(motionEffectFragment, "this$0");
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK);
                // A pending import job, if any, is cleared before the fragment tagged
                // MotionFragment is removed.
                ImageSelectionCallback pendingJob = motionEffectFragment.getPendingImportJob();
                if (pendingJob != null) {
                    pendingJob.clear();
                }
                motionEffectFragment.removeFragmentByTag(null, "MotionFragment");
                return;
            case 10:
                OverlayImageFragment overlayImageFragment = (OverlayImageFragment) obj;
                Intrinsics.checkNotNullParameter(overlayImageFragment, "this$0");
                // Blend settings are reset on every click, even when no model or accessory is
                // selected.
                overlayImageFragment.resetBlendSettings();
                MenuItemModel selectedModel = overlayImageFragment.getViewModel().getSelectedModel();
                if (selectedModel != null) {
                    // The accessory is applied to the blend view first and then recorded in the
                    // view model. A null model or accessory leaves only the reset.
                    BlendMode2 accessory = selectedModel.getAccessory();
                    if (accessory != null) {
                        ImageBlendView blendView = ((OverlayEffectBinding) overlayImageFragment.binding).blendView;
                        Intrinsics.checkNotNullExpressionValue(blendView, "binding.blendView");
                        blendView.setImageBlendMode(accessory, true);
                        overlayImageFragment.getViewModel().selectBlendMode(accessory);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) obj;
                Intrinsics.checkNotNullParameter(adjustToolsFragment, "this$0");
                // throwUninitializedPropertyAccessException always throws, so a missing listener
                // makes the click fail with UninitializedPropertyAccessException. A set listener
                // receives a fixed argument.
                AdjustToolsFragment.Listener listener = adjustToolsFragment.getListener();
                if (listener != null) {
                    listener.onToolSelected(-16776961);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            case 12:
                StickerPackFragment stickerPackFragment = (StickerPackFragment) obj;
                Intrinsics.checkNotNullParameter(stickerPackFragment, "this$0");
                // The flag is read from SharedFlags.INSTANCE, so the guard is shared by every
                // caller of that object, not only this fragment. It is set to true before
                // downloadPack is called.
                Object loading = SharedFlags.INSTANCE.isStickerDownloading().getValue();
                Intrinsics.checkNotNull(loading);
                if (!((Boolean) loading).booleanValue()) {
                    SharedFlags.INSTANCE.isStickerDownloading().setValue(Boolean.TRUE);
                    stickerPackFragment.downloadPack();
                    return;
                }
                return;
            case 13:
                TemplateFragment templateFragment = (TemplateFragment) obj;
                Intrinsics.checkNotNullParameter(templateFragment, "this$0");
                // Without a parent callback the click does nothing.
                SelectionCallback selectionCallback = templateFragment.getParentCallback();
                if (selectionCallback != null) {
                    selectionCallback.onClear();
                    return;
                }
                return;
            case 14:
                EffectFragment producerFragment = (EffectFragment) obj;
                Intrinsics.checkNotNullParameter(producerFragment, "this$0");
                // Any Exception from getViewModel or from the producer is caught and the click
                // simply ends. getViewModel's result is discarded, and a null producer also does
                // nothing.
                try {
                    producerFragment.getViewModel();
                    kotlin.jvm.functions.Function0<kotlin.Unit> producer = producerFragment.getPendingProducer();
                    if (producer != null) {
                        producer.invoke();
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                // Reached for every actionId outside 0 to 14. The target must be a
                // MediaFilePickerActivity, and the click acts as a back press on it.
                MediaFilePickerActivity mediaFilePickerActivity = (MediaFilePickerActivity) obj;
                Intrinsics.checkNotNullParameter(mediaFilePickerActivity, "this$0");
                mediaFilePickerActivity.onBackPressed();
                return;
        }
    }
}
