/*
 * Routes clicks from several editor screens through one View.OnClickListener, choosing the
 * behavior by the type code given at construction and casting fragment to the fragment class that
 * code expects. Codes 0 to 8 each have their own branch, and any other code runs the default
 * branch; pairing a code with a different fragment class fails with ClassCastException at the
 * cast. Several branches return early while a busy, loading or processing flag holds true, and
 * most log an analytics event before changing view-model state, views or fragments. Where a
 * required getter returns null, the branch calls
 * Intrinsics.throwUninitializedPropertyAccessException naming that property.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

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

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; it is fixed at construction, so one listener instance always
     * runs the same branch.
     */
    public final int type;
    /**
     * Declared as the common base type; each branch casts it to the concrete fragment class its
     * code expects.
     */
    public final BaseBindingFragment3 fragment;

    public FragmentClickListener(BaseBindingFragment3 baseToolFragment, int type) {
        this.type = type;
        this.fragment = baseToolFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DrawFragment hostFragment = (DrawFragment) this.fragment;
                int i = DrawFragment.DEFAULT_MODE;
                // checkNotNullParameter throws when fragment is null, so a listener built with
                // null fails on its first click.
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // checkNotNull makes a null isEmptyVisible value throw instead of being treated as
                // false.
                Object value = hostFragment.getViewModel().isEmptyVisible().getValue();
                Intrinsics.checkNotNull(value);
                // Redo runs only while there is a step to redo (isEmptyVisible holds true).
                if (((Boolean) value).booleanValue()) {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REDO);
                    ViewDataBinding viewDataBinding = hostFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding);
                    CustomPaintView customPaintView = ((FragmentDrawBinding) viewDataBinding).customPaintView;
                    DrawingHistory history = customPaintView.undoRedoManager;
                    // Any exception from here on is caught and dropped, and the click ends with
                    // whatever steps finished before it.
                    try {
                        history.redo();
                        // The bitmap from loadCurrentBitmap replaces the view's bitmap only when
                        // it is non-null and not recycled, and a new Canvas is built so later
                        // drawing goes into it.
                        Bitmap loadCurrentBitmap = history.loadCurrentBitmap();
                        Bitmap bitmap = customPaintView.paintBitmap;
                        if (loadCurrentBitmap != null && !loadCurrentBitmap.isRecycled()) {
                            customPaintView.paintBitmap = loadCurrentBitmap;
                            customPaintView.bitmapCanvas = new Canvas(customPaintView.paintBitmap);
                        }
                        // The old bitmap is recycled only when it was actually replaced; for
                        // example, if the load returned null, paintBitmap still equals it and
                        // nothing is recycled.
                        if (bitmap != null && customPaintView.paintBitmap != bitmap) {
                            bitmap.recycle();
                        }
                        customPaintView.invalidate();
                        // The count grows by the top redo entry, which then moves back to the undo
                        // stack. Example: count 2 with top entry 3 gives 5, and the draw view
                        // listener is told there are steps because 5 > 0.
                        int newCount = customPaintView.historyCount + customPaintView.redoStack.peek().intValue();
                        try {
                            customPaintView.historyCount = Integer.valueOf(newCount);
                            // Pushing the value from peek before popping moves the top redo entry
                            // onto the undo stack; an empty redo stack makes the earlier peek
                            // throw EmptyStackException, which the outer catch absorbs after the
                            // bitmap swap has already happened.
                            customPaintView.undoStack.push(customPaintView.redoStack.peek());
                            customPaintView.redoStack.pop();
                            customPaintView.drawViewListener.onStackChanged(customPaintView.historyCount.intValue() > 0);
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
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // The event is logged before the picker check, so it is recorded even when the
                // click ends in the throw below.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.CREATE_PHOTO_CLICK);
                ImagePickerController imagePickerController = homeFragment.getMediaPickerUseCase();
                if (imagePickerController != null) {
                    imagePickerController.handleRequest(1);
                    return;
                } else {
                    // Here and in the branches below, throw null raises NullPointerException if
                    // throwUninitializedPropertyAccessException returns. Either way the click stops here.
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPickerUseCase");
                    throw null;
                }
            }
            case 2:
                EditImageFragment editImageFragment = (EditImageFragment) this.fragment;
                Intrinsics.checkNotNullParameter(editImageFragment, "this$0");
                // Each of the three sharedViewModel fetches in this branch ends in the same
                // uninitialized-property throw when it returns null.
                EditorStateViewModel sharedViewModel = editImageFragment.getSharedViewModel();
                if (sharedViewModel != null) {
                    Object value2 = sharedViewModel.isProcessing().getValue();
                    Intrinsics.checkNotNull(value2);
                    // While isProcessing holds true the click returns without doing anything, and
                    // a null value throws at checkNotNull instead.
                    if (!((Boolean) value2).booleanValue()) {
                        EditorStateViewModel sharedViewModel2 = editImageFragment.getSharedViewModel();
                        if (sharedViewModel2 != null) {
                            Integer num = (Integer) sharedViewModel2.getMaxImageSize().getValue();
                            // A null maximum size from the shared model falls back to the fragment
                            // view model's default size.
                            if (num == null) {
                                num = Integer.valueOf(editImageFragment.getViewModel().getDefaultMaxSize());
                            }
                            int intValue = num.intValue();
                            EditorStateViewModel sharedViewModel3 = editImageFragment.getSharedViewModel();
                            int hasUndoEntries = 1;
                            if (sharedViewModel3 != null) {
                                Stack<ImageProcessor> stack = sharedViewModel3.getUndoStack();
                                String format = null;
                                // hasUndoEntries becomes a flag that is 1 only when the undo stack exists and
                                // has entries. A null or empty stack skips the scan.
                                if (stack == null || stack.isEmpty()) {
                                    hasUndoEntries = 0;
                                }
                                if (hasUndoEntries != 0) {
                                    Iterator<ImageProcessor> it = stack.iterator();
                                    while (true) {
                                        if (it.hasNext()) {
                                            ImageProcessor next = it.next();
                                            // The first undo entry whose getType() is 20 sets the
                                            // format to "PNG" and ends the scan; for example,
                                            // entries of types 5, 20 and 7 stop at the second.
                                            if (next.getType() == 20) {
                                                format = "PNG";
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                // Without such an entry the format is the current name, or "" when
                                // that name is null; a null or empty stack always lands here.
                                if (format == null) {
                                    String currentName = sharedViewModel3.getCurrentName().getValue();
                                    if (currentName != null) {
                                        format = currentName;
                                    } else {
                                        format = "";
                                    }
                                }
                                // The selector receives its listener, size and format before
                                // showFragment, so it has all three when shown under the tag
                                // "FORMAT_RES_SCREEN".
                                FormatResSelectorFragment formatResSelectorFragment = new FormatResSelectorFragment();
                                formatResSelectorFragment.setListener(editImageFragment.getSaveListener());
                                formatResSelectorFragment.setCurrentSize(intValue);
                                formatResSelectorFragment.setFormat(format);
                                BaseBindingFragment3.showFragment(editImageFragment, formatResSelectorFragment, R.id.fragmentContainer, true, "FORMAT_RES_SCREEN", 60);
                                // The save event is logged only after the selector is shown, so a
                                // throw above skips it.
                                AnalyticsEventLogger.addEvent(AnalyticsEvent.FINAL_SAVE_CLICK);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            case 3:
                PurchaseFragment purchaseFragment = (PurchaseFragment) this.fragment;
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                // Closes the purchase screen with no guard and no analytics event.
                purchaseFragment.dismissScreen();
                return;
            case 4:
                TransformImageFragment transformImageFragment = (TransformImageFragment) this.fragment;
                Intrinsics.checkNotNullParameter(transformImageFragment, "this$0");
                Object value3 = transformImageFragment.getViewModel().isLoading().getValue();
                Intrinsics.checkNotNull(value3);
                // The branch runs only while isLoading holds false; it sets isLoading true before
                // starting the save, so a second click in the meantime returns at this check.
                if (!((Boolean) value3).booleanValue()) {
                    transformImageFragment.getViewModel().isLoading().setValue(Boolean.TRUE);
                    EditorStateViewModel sharedViewModel4 = transformImageFragment.getSharedViewModel();
                    if (sharedViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                        throw null;
                    }
                    // isProcessing on the shared model is set false as the save starts.
                    sharedViewModel4.isProcessing().setValue(Boolean.FALSE);
                    ImageStateViewModel imageStateViewModel = transformImageFragment.getViewModel();
                    ViewDataBinding viewDataBinding2 = transformImageFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding2);
                    ((TransformImageFragmentBinding) viewDataBinding2).transformView.getBitmapWidth();
                    ViewDataBinding viewDataBinding3 = transformImageFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding3);
                    // The transform values are read from transformView at click time and passed to
                    // ImageSaveTask as points, height, angle and scale.
                    float bitmapHeight = ((TransformImageFragmentBinding) viewDataBinding3).transformView.getBitmapHeight();
                    ViewDataBinding viewDataBinding4 = transformImageFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding4);
                    float[] srcPoints = ((TransformImageFragmentBinding) viewDataBinding4).transformView.getSrcPoints();
                    ViewDataBinding viewDataBinding5 = transformImageFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding5);
                    float[] dstPoints = ((TransformImageFragmentBinding) viewDataBinding5).transformView.getDstPoints();
                    ViewDataBinding viewDataBinding6 = transformImageFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding6);
                    float angle = ((TransformImageFragmentBinding) viewDataBinding6).transformView.getmAngle();
                    ViewDataBinding viewDataBinding7 = transformImageFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding7);
                    float scale = ((TransformImageFragmentBinding) viewDataBinding7).transformView.getmScale();
                    ImageSaveTask imageSaveTask = new ImageSaveTask(imageStateViewModel, srcPoints, dstPoints, bitmapHeight, angle, scale);
                    BitmapLoadedCallback bitmapLoadedCallback = new BitmapLoadedCallback(imageStateViewModel);
                    // launchIoThenMain receives a scope from ShapeMath.createScope(), the save
                    // task, and a BitmapLoadedCallback that holds the same view model.
                    IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createScope(), imageSaveTask, bitmapLoadedCallback);
                    // The same values are read again and recorded on the shared model as a
                    // TransformState, whose constructor takes the height first; the save has
                    // already been launched by the time a null shared model reaches the throw
                    // below.
                    EditorStateViewModel sharedViewModel5 = transformImageFragment.getSharedViewModel();
                    if (sharedViewModel5 != null) {
                        ViewDataBinding viewDataBinding8 = transformImageFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding8);
                        ((TransformImageFragmentBinding) viewDataBinding8).transformView.getBitmapWidth();
                        ViewDataBinding viewDataBinding9 = transformImageFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding9);
                        float bitmapHeight2 = ((TransformImageFragmentBinding) viewDataBinding9).transformView.getBitmapHeight();
                        ViewDataBinding viewDataBinding10 = transformImageFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding10);
                        float[] srcPoints2 = ((TransformImageFragmentBinding) viewDataBinding10).transformView.getSrcPoints();
                        ViewDataBinding viewDataBinding11 = transformImageFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding11);
                        float[] dstPoints2 = ((TransformImageFragmentBinding) viewDataBinding11).transformView.getDstPoints();
                        ViewDataBinding viewDataBinding12 = transformImageFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding12);
                        float angle2 = ((TransformImageFragmentBinding) viewDataBinding12).transformView.getmAngle();
                        ViewDataBinding viewDataBinding13 = transformImageFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding13);
                        sharedViewModel5.recordProcessing(new TransformState(bitmapHeight2, srcPoints2, dstPoints2, angle2, ((TransformImageFragmentBinding) viewDataBinding13).transformView.getmScale()));
                        // PRE_SAVE is logged only after the state has been recorded.
                        AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                    throw null;
                }
                return;
            case 5:
                BorderFragment borderFragment = (BorderFragment) this.fragment;
                Intrinsics.checkNotNullParameter(borderFragment, "this$0");
                // The style event is logged first; then the clicked view's id is posted as the
                // selected id and isDefaultSelected is posted false, and postValue delivers both
                // later on the main thread.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_BORDER_STYLE);
                borderFragment.getViewModel().getSelectedViewId().postValue(view.getId());
                borderFragment.getViewModel().isDefaultSelected().postValue(Boolean.FALSE);
                // With no selected style the click ends after those posts, without calling the
                // listener.
                if (borderFragment.getViewModel().getSelectedStyle().getValue() != null) {
                    EditorListener editorListener = borderFragment.getListener();
                    if (editorListener != null) {
                        // The path is the files root, then '/', then imgPath. A null imgPath
                        // appends the text "null", and String.valueOf likewise turns a null
                        // thumbnail into "null". Example: root "/a" and imgPath "b.png" give
                        // "/a/b.png".
                        StringBuilder sb = new StringBuilder().append(RectUtil.filesPath).append('/');
                        BorderStyleModel style = borderFragment.getViewModel().getSelectedStyle().getValue();
                        String sb2 = sb.append(style != null ? style.getImgPath() : null).toString();
                        BorderStyleModel style2 = borderFragment.getViewModel().getSelectedStyle().getValue();
                        String valueOf = String.valueOf(style2 != null ? style2.getThumbnail() : null);
                        // The style is fetched twice more and checked non-null, and onFileSelected
                        // receives the path, the remoteId, the thumbnail string and isPro() in
                        // that order.
                        Object value4 = borderFragment.getViewModel().getSelectedStyle().getValue();
                        Intrinsics.checkNotNull(value4);
                        BorderStyleModel borderStyleModel = (BorderStyleModel) value4;
                        Object value5 = borderFragment.getViewModel().getSelectedStyle().getValue();
                        Intrinsics.checkNotNull(value5);
                        editorListener.onFileSelected(sb2, ((BorderStyleModel) value5).remoteId, valueOf, borderStyleModel.isPro());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                return;
            case 6:
                EraseToolsFragment eraseToolsFragment = (EraseToolsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(eraseToolsFragment, "this$0");
                // Unlike the other null checks in this listener, a null callback is skipped rather
                // than thrown on, and the back event is logged either way.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK);
                EraseToolsFragment.EraseToolsCallback eraseToolsCallback = eraseToolsFragment.getListener();
                if (eraseToolsCallback != null) {
                    eraseToolsCallback.onDismiss();
                }
                // removeFragmentByTag with the tag "EraseToolsModuleFragment" runs only when
                // getFirstLoad() is true; otherwise only the callback runs.
                if (eraseToolsFragment.getFirstLoad()) {
                    eraseToolsFragment.removeFragmentByTag(null, "EraseToolsModuleFragment");
                    return;
                }
                return;
            case 7:
                SplashEffectFragment splashEffectFragment = (SplashEffectFragment) this.fragment;
                Intrinsics.checkNotNullParameter(splashEffectFragment, "this$0");
                Integer selectedId = splashEffectFragment.getViewModel().getSelectedPosition().getValue();
                int id = view.getId();
                // The branch runs only when the clicked view's id differs from the stored
                // selection or nothing is stored; for example, with 12 stored, clicking 12 returns
                // at once and clicking 15 proceeds.
                if (selectedId == null || selectedId.intValue() != id) {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.SPLASH_SHAPE);
                    splashEffectFragment.getViewModel().isVisible().postValue(Boolean.TRUE);
                    splashEffectFragment.getViewModel().getSelectedPosition().postValue(Integer.valueOf(view.getId()));
                    ViewDataBinding viewDataBinding14 = splashEffectFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding14);
                    ((EffectOptionsBindingBase) viewDataBinding14).photoView.setImageBitmap(splashEffectFragment.getViewModel().getPreviewBitmap().getValue());
                    ViewDataBinding viewDataBinding15 = splashEffectFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding15);
                    ((EffectOptionsBindingBase) viewDataBinding15).photoView.resetZoom();
                    // When no bitmap pair exists yet, the first entry of shapes is loaded through
                    // SetSplashShapeCoroutine; an empty list throws at get(0), and a null first
                    // entry skips the load.
                    if (splashEffectFragment.getViewModel().getBitmapPair().getValue() == null) {
                        ShapeEffectViewModel shapeEffectViewModel = splashEffectFragment.getViewModel();
                        Context context = splashEffectFragment.requireContext();
                        Object value6 = splashEffectFragment.getViewModel().getShapes().getValue();
                        Intrinsics.checkNotNull(value6);
                        SplashShapeModel splashShapeModel = (SplashShapeModel) ((List) value6).get(0);
                        if (splashShapeModel != null) {
                            SetSplashShapeCoroutine shapeLoadTask = new SetSplashShapeCoroutine(context, splashShapeModel, shapeEffectViewModel);
                            IgnoreResultFunction3 shapeLoadedCallback = IgnoreResultFunction3.INSTANCE;
                            IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createScope(), shapeLoadTask, shapeLoadedCallback);

                        }
                    }
                    ViewDataBinding viewDataBinding16 = splashEffectFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding16);
                    ((EffectOptionsBindingBase) viewDataBinding16).splashView.setShapeMode(true);
                    splashEffectFragment.getViewModel().isCancelled().postValue(Boolean.TRUE);
                    return;
                }
                return;
            case 8:
                BubbleTextFragment bubbleTextFragment = (BubbleTextFragment) this.fragment;
                Intrinsics.checkNotNullParameter(bubbleTextFragment, "this$0");
                Object value7 = bubbleTextFragment.getViewModel().isBusy().getValue();
                Intrinsics.checkNotNull(value7);
                // Closes only while isBusy holds false; a true value ignores the click, and a null
                // one throws at checkNotNull.
                if (!((Boolean) value7).booleanValue()) {
                    bubbleTextFragment.closeFragment();
                    return;
                }
                return;
            default:
                // Every code outside 0 to 8 lands here and forwards option 3 to the collage
                // fragment.
                PhotoCollageFragment photoCollageFragment = (PhotoCollageFragment) this.fragment;
                Intrinsics.checkNotNullParameter(photoCollageFragment, "this$0");
                photoCollageFragment.onOptionSelected(3);
                return;
        }
    }
}
