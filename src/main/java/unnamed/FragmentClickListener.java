package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;
import com.welvaria.photoeditor.customViews.drawViews.CustomPaintView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Stack;

/**
 * One listener class shared by several fragments. type picks both the branch and the fragment
 * class it casts to, so a type paired with a different fragment class throws ClassCastException on
 * click. Types 0 to 8 have their own branch; any other value goes to the default branch.
 */
public final class FragmentClickListener implements View.OnClickListener {

    public final int type;
    public final BaseToolFragment fragment;

    public FragmentClickListener(BaseToolFragment baseToolFragment, int i) {
        this.type = i;
        this.fragment = baseToolFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                HostFragment hostFragment = (HostFragment) this.fragment;
                int i = HostFragment.DEFAULT_MODE;
                x02.f(hostFragment, "this$0");
                Object value = hostFragment.getViewModel().isEnabled.d();
                x02.c(value);
                // Redo runs only while isEnabled holds true.
                if (((Boolean) value).booleanValue()) {
                    ArrayList arrayList = AnalyticsHelper.eventQueue;
                    AnalyticsHelper.addEvent(AnalyticsEvent.REDO);
                    ViewDataBinding viewDataBinding = hostFragment.binding;
                    x02.c(viewDataBinding);
                    CustomPaintView customPaintView = ((ProBinding) viewDataBinding).paintView;
                    PaintHistory history = customPaintView.history;
                    // Any exception from the history or the stacks, including peek on an empty
                    // stack, ends the click silently; steps that already ran stay in effect.
                    try {
                        history.redo();
                        Bitmap loadCurrentBitmap = history.loadCurrentBitmap();
                        // The old bitmap is captured before the swap so it can be recycled after
                        // the view points at the new one.
                        Bitmap bitmap = customPaintView.bitmap;
                        // A null or recycled result keeps the current bitmap and canvas.
                        if (loadCurrentBitmap != null && !loadCurrentBitmap.isRecycled()) {
                            customPaintView.bitmap = loadCurrentBitmap;
                            customPaintView.canvas = new Canvas(customPaintView.bitmap);
                        }
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        customPaintView.invalidate();
                        // index grows by the top undo entry, which then moves to the redo stack.
                        // Example: index 2 with top entry 3 gives index 5, and the undo listener
                        // is enabled because 5 > 0.
                        int i2 = customPaintView.index + customPaintView.undoStack.peek().intValue();
                        try {
                            customPaintView.index = Integer.valueOf(i2);
                            customPaintView.redoStack.push(customPaintView.undoStack.peek());
                            customPaintView.undoStack.pop();
                            customPaintView.undoListener.setEnabled(customPaintView.index.intValue() > 0);
                            return;
                        } catch (Exception unused) {
                        }
                    } catch (Exception unused2) {
                    }
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                int i3 = HomeFragment.DEFAULT_MODE;
                x02.f(homeFragment, "this$0");
                ArrayList arrayList2 = AnalyticsHelper.eventQueue;
                AnalyticsHelper.addEvent(AnalyticsEvent.CREATE_PHOTO_CLICK);
                ImagePickerController imagePickerController = homeFragment.mediaPickerUseCase;
                if (imagePickerController != null) {
                    ImagePickerController.launchPicker(imagePickerController, 1);
                    return;
                } else {
                    // Here and in the branches below, throw null raises NullPointerException if
                    // x02.l returns. Either way the click stops here.
                    x02.l("mediaPickerUseCase");
                    throw null;
                }
            }
            case 2:
                EditImageFragment editImageFragment = (EditImageFragment) this.fragment;
                int i4 = EditImageFragment.REQUEST_CODE;
                x02.f(editImageFragment, "this$0");
                SharedViewModel sharedViewModel = editImageFragment.sharedViewModel;
                if (sharedViewModel != null) {
                    Object value2 = sharedViewModel.isProcessing.d();
                    x02.c(value2);
                    // The format dialog opens only while isProcessing is false; a click during
                    // processing does nothing.
                    if (!((Boolean) value2).booleanValue()) {
                        SharedViewModel sharedViewModel2 = editImageFragment.sharedViewModel;
                        if (sharedViewModel2 != null) {
                            // A null maxImageSize falls back to the view model's defaultMaxSize.
                            Integer num = (Integer) sharedViewModel2.maxImageSize.d();
                            if (num == null) {
                                num = Integer.valueOf(editImageFragment.getViewModel().defaultMaxSize);
                            }
                            int intValue = num.intValue();
                            SharedViewModel sharedViewModel3 = editImageFragment.sharedViewModel;
                            int i5 = 1;
                            if (sharedViewModel3 != null) {
                                Stack<ImageProcessor> stack = sharedViewModel3.undoStack;
                                String str = null;
                                // i5 becomes a flag that is 1 only when the undo stack exists and
                                // has entries. A null or empty stack skips the scan.
                                if (stack == null || stack.isEmpty()) {
                                    i5 = 0;
                                }
                                if (i5 != 0) {
                                    Iterator<ImageProcessor> it = stack.iterator();
                                    while (true) {
                                        if (it.hasNext()) {
                                            ImageProcessor next = it.next();
                                            // Any entry of type 20 forces "PNG". Example: a stack
                                            // with types 5 and 20 gives "PNG". With only type 5,
                                            // the current name is used, or "" when that is null.
                                            if (next.type == 20) {
                                                str = "PNG";
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                if (str == null) {
                                    String currentName = sharedViewModel3.currentName.d();
                                    if (currentName != null) {
                                        str = currentName;
                                    } else {
                                        str = "";
                                    }
                                }
                                FormatResSelectorFragment formatResSelectorFragment = new FormatResSelectorFragment();
                                formatResSelectorFragment.listener = editImageFragment.saveListener;
                                formatResSelectorFragment.currentSize = intValue;
                                formatResSelectorFragment.format = str;
                                BaseToolFragment.showFragment(editImageFragment, formatResSelectorFragment, R.id.fragmentContainer, false, "FORMAT_RES_SCREEN", 60);
                                ArrayList arrayList3 = AnalyticsHelper.eventQueue;
                                AnalyticsHelper.addEvent(AnalyticsEvent.FINAL_SAVE_CLICK);
                                return;
                            }
                            x02.l("sharedViewModel");
                            throw null;
                        }
                        x02.l("sharedViewModel");
                        throw null;
                    }
                    return;
                }
                x02.l("sharedViewModel");
                throw null;
            case 3:
                PurchaseFragment purchaseFragment = (PurchaseFragment) this.fragment;
                boolean z = PurchaseFragment.needsPurchaseRefresh;
                x02.f(purchaseFragment, "this$0");
                purchaseFragment.dismissScreen();
                return;
            case 4:
                TransformImageFragment transformImageFragment = (TransformImageFragment) this.fragment;
                int i6 = TransformImageFragment.DEFAULT_STATE;
                x02.f(transformImageFragment, "this$0");
                Object value3 = transformImageFragment.getViewModel().isLoading.d();
                x02.c(value3);
                // isLoading is set to true before the save starts, so further clicks are ignored
                // until something sets it back.
                if (!((Boolean) value3).booleanValue()) {
                    transformImageFragment.getViewModel().isLoading.k(Boolean.TRUE);
                    SharedViewModel sharedViewModel4 = transformImageFragment.sharedViewModel;
                    if (sharedViewModel4 == null) {
                        x02.l("sharedViewModel");
                        throw null;
                    }
                    sharedViewModel4.isProcessing.k(Boolean.FALSE);
                    ImageStateViewModel imageStateViewModel = transformImageFragment.getViewModel();
                    ViewDataBinding viewDataBinding2 = transformImageFragment.binding;
                    x02.c(viewDataBinding2);
                    ((TransformBinding) viewDataBinding2).transformView.getBitmapWidth();
                    ViewDataBinding viewDataBinding3 = transformImageFragment.binding;
                    x02.c(viewDataBinding3);
                    float bitmapHeight = ((TransformBinding) viewDataBinding3).transformView.getBitmapHeight();
                    ViewDataBinding viewDataBinding4 = transformImageFragment.binding;
                    x02.c(viewDataBinding4);
                    float[] srcPoints = ((TransformBinding) viewDataBinding4).transformView.getSrcPoints();
                    ViewDataBinding viewDataBinding5 = transformImageFragment.binding;
                    x02.c(viewDataBinding5);
                    float[] dstPoints = ((TransformBinding) viewDataBinding5).transformView.getDstPoints();
                    ViewDataBinding viewDataBinding6 = transformImageFragment.binding;
                    x02.c(viewDataBinding6);
                    float angle = ((TransformBinding) viewDataBinding6).transformView.getmAngle();
                    ViewDataBinding viewDataBinding7 = transformImageFragment.binding;
                    x02.c(viewDataBinding7);
                    float scale = ((TransformBinding) viewDataBinding7).transformView.getmScale();
                    // The TransformState below is built from a second read of the same view
                    // getters.
                    ImageSaveTask imageSaveTask = new ImageSaveTask(imageStateViewModel, srcPoints, dstPoints, bitmapHeight, angle, scale, null);
                    BitmapLoadedCallback bitmapLoadedCallback = new BitmapLoadedCallback(imageStateViewModel);
                    as.d(s50.e(), null, 0, new LaunchBlock(imageStateViewModel, (re1) bitmapLoadedCallback, imageSaveTask, null), 3);
                    SharedViewModel sharedViewModel5 = transformImageFragment.sharedViewModel;
                    if (sharedViewModel5 != null) {
                        ViewDataBinding viewDataBinding8 = transformImageFragment.binding;
                        x02.c(viewDataBinding8);
                        ((TransformBinding) viewDataBinding8).transformView.getBitmapWidth();
                        ViewDataBinding viewDataBinding9 = transformImageFragment.binding;
                        x02.c(viewDataBinding9);
                        float bitmapHeight2 = ((TransformBinding) viewDataBinding9).transformView.getBitmapHeight();
                        ViewDataBinding viewDataBinding10 = transformImageFragment.binding;
                        x02.c(viewDataBinding10);
                        float[] srcPoints2 = ((TransformBinding) viewDataBinding10).transformView.getSrcPoints();
                        ViewDataBinding viewDataBinding11 = transformImageFragment.binding;
                        x02.c(viewDataBinding11);
                        float[] dstPoints2 = ((TransformBinding) viewDataBinding11).transformView.getDstPoints();
                        ViewDataBinding viewDataBinding12 = transformImageFragment.binding;
                        x02.c(viewDataBinding12);
                        float angle2 = ((TransformBinding) viewDataBinding12).transformView.getmAngle();
                        ViewDataBinding viewDataBinding13 = transformImageFragment.binding;
                        x02.c(viewDataBinding13);
                        sharedViewModel5.setTransformState(new TransformState(bitmapHeight2, srcPoints2, dstPoints2, angle2, ((TransformBinding) viewDataBinding13).transformView.getmScale()));
                        ArrayList arrayList4 = AnalyticsHelper.eventQueue;
                        AnalyticsHelper.addEvent(AnalyticsEvent.PRE_SAVE);
                        return;
                    }
                    x02.l("sharedViewModel");
                    throw null;
                }
                return;
            case 5:
                BorderFragment borderFragment = (BorderFragment) this.fragment;
                LinkedHashSet linkedHashSet = BorderFragment.sShownColorIds;
                x02.f(borderFragment, "this$0");
                ArrayList arrayList5 = AnalyticsHelper.eventQueue;
                AnalyticsHelper.addEvent(AnalyticsEvent.FIT_BORDER_STYLE);
                // The clicked view's id and Boolean.FALSE are passed on even when no style is
                // selected. The listener is called only when selectedStyle has a value.
                borderFragment.getViewModel().selectedViewId.i(view.getId());
                borderFragment.getViewModel().isDefaultSelected.i(Boolean.FALSE);
                if (borderFragment.getViewModel().selectedStyle.d() != null) {
                    EditorListener editorListener = borderFragment.listener;
                    if (editorListener != null) {
                        // The path is basePath, then '/', then imgPath. A null imgPath appends the
                        // text "null", and String.valueOf likewise turns a null thumbnail into
                        // "null". Example: basePath "/a" and imgPath "b.png" give "/a/b.png".
                        StringBuilder sb = new StringBuilder().append(AppPaths.basePath).append('/');
                        BorderStyleModel style = borderFragment.getViewModel().selectedStyle.d();
                        String sb2 = sb.append(style != null ? style.imgPath : null).toString();
                        BorderStyleModel style2 = borderFragment.getViewModel().selectedStyle.d();
                        String valueOf = String.valueOf(style2 != null ? style2.thumbnail : null);
                        Object value4 = borderFragment.getViewModel().selectedStyle.d();
                        x02.c(value4);
                        BorderStyleModel borderStyleModel = (BorderStyleModel) value4;
                        Object value5 = borderFragment.getViewModel().selectedStyle.d();
                        x02.c(value5);
                        editorListener.onFileSelected(sb2, ((BorderStyleModel) value5).remoteId, valueOf, borderStyleModel.isPro);
                        return;
                    }
                    x02.l("listener");
                    throw null;
                }
                return;
            case 6:
                EraseToolsFragment eraseToolsFragment = (EraseToolsFragment) this.fragment;
                int i7 = EraseToolsFragment.DEFAULT_MODE;
                x02.f(eraseToolsFragment, "this$0");
                ArrayList arrayList6 = AnalyticsHelper.eventQueue;
                AnalyticsHelper.addEvent(AnalyticsEvent.BACK);
                EraseToolsFragment.EraseToolsCallback eraseToolsCallback = eraseToolsFragment.listener;
                // A null callback is skipped; the BACK event is still added.
                if (eraseToolsCallback != null) {
                    eraseToolsCallback.onDismiss();
                }
                // EraseToolsModuleFragment is removed only while firstLoad is true. Otherwise only
                // the callback runs.
                if (eraseToolsFragment.firstLoad) {
                    eraseToolsFragment.removeFragmentByTag(null, "EraseToolsModuleFragment");
                    return;
                }
                return;
            case 7:
                SplashEffectFragment splashEffectFragment = (SplashEffectFragment) this.fragment;
                int i8 = SplashEffectFragment.DEFAULT_POSITION;
                x02.f(splashEffectFragment, "this$0");
                Integer selectedId = splashEffectFragment.getViewModel().selectedPosition.d();
                int id = view.getId();
                // Clicking the shape that is already selected does nothing. A null selection
                // counts as different, so the first click always proceeds.
                if (selectedId == null || selectedId.intValue() != id) {
                    ArrayList arrayList7 = AnalyticsHelper.eventQueue;
                    AnalyticsHelper.addEvent(AnalyticsEvent.SPLASH_SHAPE);
                    splashEffectFragment.getViewModel().isVisible.i(Boolean.TRUE);
                    splashEffectFragment.getViewModel().selectedPosition.i(Integer.valueOf(view.getId()));
                    ViewDataBinding viewDataBinding14 = splashEffectFragment.binding;
                    x02.c(viewDataBinding14);
                    ((EraserBinding) viewDataBinding14).imageView.setImageBitmap(splashEffectFragment.getViewModel().previewBitmap.d());
                    ViewDataBinding viewDataBinding15 = splashEffectFragment.binding;
                    x02.c(viewDataBinding15);
                    ((EraserBinding) viewDataBinding15).imageView.reset();
                    // With no bitmapPair yet, the first shape in the list is loaded. get(0) throws
                    // IndexOutOfBoundsException on an empty list, and a null first entry skips the
                    // load.
                    if (splashEffectFragment.getViewModel().bitmapPair.d() == null) {
                        ShapeEffectViewModel shapeEffectViewModel = splashEffectFragment.getViewModel();
                        Context context = splashEffectFragment.V2();
                        Object value6 = splashEffectFragment.getViewModel().shapes.d();
                        x02.c(value6);
                        SplashShapeModel splashShapeModel = (SplashShapeModel) ((List) value6).get(0);
                        if (splashShapeModel != null) {
                            ShapeLoadTask shapeLoadTask = new ShapeLoadTask(context, splashShapeModel, shapeEffectViewModel, null);
                            ShapeLoadedCallback shapeLoadedCallback = ShapeLoadedCallback.INSTANCE;
                            as.d(s50.e(), null, 0, new LaunchBlock(shapeEffectViewModel, (re1) shapeLoadedCallback, shapeLoadTask, null), 3);
                        }
                    }
                    ViewDataBinding viewDataBinding16 = splashEffectFragment.binding;
                    x02.c(viewDataBinding16);
                    ((EraserBinding) viewDataBinding16).shapeView.setShapeMode(true);
                    splashEffectFragment.getViewModel().isCancelled.i(Boolean.TRUE);
                    return;
                }
                return;
            case 8:
                BubbleTextFragment bubbleTextFragment = (BubbleTextFragment) this.fragment;
                int i9 = BubbleTextFragment.DEFAULT_POSITION;
                x02.f(bubbleTextFragment, "this$0");
                Object value7 = bubbleTextFragment.getViewModel().isBusy.d();
                x02.c(value7);
                // Dismisses only while isBusy is false.
                if (!((Boolean) value7).booleanValue()) {
                    bubbleTextFragment.dismissScreen();
                    return;
                }
                return;
            // Reached for every type other than 0 to 8.
            default:
                PhotoCollageFragment photoCollageFragment = (PhotoCollageFragment) this.fragment;
                ArrayList<Uri> arrayList8 = PhotoCollageFragment.selectedUris;
                x02.f(photoCollageFragment, "this$0");
                photoCollageFragment.onOptionSelected(3);
                return;
        }
    }
}
