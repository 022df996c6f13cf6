/*
 * One click listener serves several fragments. The kind fixed at construction picks a branch in
 * onClick, and owner is cast to the fragment type that branch expects. Branches read LiveData
 * flags from the fragment's view models to ignore clicks while work is running. They then start a
 * background mosaic save, move redo entries to the undo stacks, close an add-image screen, switch
 * splash modes or forward the click to a listener. Kinds 0 to 5 each have a branch and every other
 * value uses the photo branch, so pairing a kind with the wrong fragment type fails with
 * ClassCastException at the cast.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Stack;

public final class ClickHandler4 implements View.OnClickListener {
        /**
         * Chooses the onClick branch: 0 mosaic save, 1 redo, 2 add-image back, 3 splash option, 4
         * purchase, 5 gallery, anything else photo.
         */
        public final int kind;
        /**
         * Must be an instance of the fragment class that the chosen branch casts to; only branch 4
         * uses it without a cast.
         */
        public final androidx.fragment.app.Fragment owner;

        public ClickHandler4(int kind, androidx.fragment.app.Fragment owner) {
                this.kind = kind;
                this.owner = owner;
        }

        /**
         * Each LiveData value read through checkNotNull must already be set, or the click throws
         * NullPointerException instead of treating the value as false.
         */
        @Override
        public final void onClick(View view) {
                switch (this.kind) {
                        case 0:
                                MosaicDrawFragment mosaicEditFragment = (MosaicDrawFragment) this.owner;
                                Intrinsics.checkNotNullParameter(mosaicEditFragment, "this$0");
                                // A true processing flag makes the click a no-op, which blocks a
                                // second save from starting while one is in progress.
                                Object value = mosaicEditFragment.getViewModel().isProcessing().getValue();
                                Intrinsics.checkNotNull(value);
                                boolean booleanValue = ((Boolean) value).booleanValue();
                                if (!booleanValue) {
                                        // The local flag is raised before any work so that
                                        // repeated taps return early; nothing in this branch sets
                                        // it back to false.
                                        mosaicEditFragment.getViewModel().isProcessing().setValue(Boolean.TRUE);
                                        EditorStateViewModel sharedViewModel = mosaicEditFragment.sharedViewModel;
                                        if (sharedViewModel == null) {
                                                // throwUninitializedPropertyAccessException always
                                                // throws, so the throw null after it is never
                                                // reached; the same pattern guards every lateinit
                                                // read below.
                                                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                                                throw null;
                                        }
                                        // The shared editor's processing flag is cleared, the
                                        // opposite of the local flag set just above.
                                        sharedViewModel.isProcessing().setValue(Boolean.FALSE);
                                        ProcessListener selectionTracker = mosaicEditFragment.resultSaver;
                                        // resultSaver is optional; when present it receives the
                                        // selected tool set as both of its arguments.
                                        if (selectionTracker != null) {
                                                LinkedHashSet linkedHashSet = mosaicEditFragment.selectedTools;
                                                selectionTracker.update(linkedHashSet, linkedHashSet);
                                        }
                                        ViewDataBinding viewDataBinding3 = mosaicEditFragment.binding;
                                        Intrinsics.checkNotNull(viewDataBinding3);
                                        // A recycled paint bitmap cannot be copied, so the history
                                        // record and the save are both skipped, and the click ends
                                        // after the flag changes above.
                                        if (!((MosaicEditorBinding) viewDataBinding3).mosaicView.getPaintBit().isRecycled()) {
                                                EditorStateViewModel sharedViewModel2 = mosaicEditFragment.sharedViewModel;
                                                if (sharedViewModel2 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                                                        throw null;
                                                }
                                                Matrix matrix = mosaicEditFragment.imgMatrix;
                                                if (matrix == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("imgMatrix");
                                                        throw null;
                                                }
                                                ViewDataBinding viewDataBinding4 = mosaicEditFragment.binding;
                                                Intrinsics.checkNotNull(viewDataBinding4);
                                                // A separate mutable ARGB_8888 copy goes into
                                                // history, so later strokes on the live paint bitmap
                                                // do not change the recorded step.
                                                Bitmap copy = ((MosaicEditorBinding) viewDataBinding4).mosaicView.getPaintBit().copy(Bitmap.Config.ARGB_8888, true);
                                                Intrinsics.checkNotNullExpressionValue(copy, "binding.mosaicPaintView.\u2026p.Config.ARGB_8888, true)");
                                                Matrix matrix2 = new Matrix();
                                                Object value2 = mosaicEditFragment.getViewModel().getOriginalBitmap().getValue();
                                                Intrinsics.checkNotNull(value2);
                                                int height = ((Bitmap) value2).getHeight();
                                                Object value3 = mosaicEditFragment.getViewModel().getOriginalBitmap().getValue();
                                                Intrinsics.checkNotNull(value3);
                                                // The recorded step gets the current image matrix,
                                                // the copied strokes, a new identity Matrix and the
                                                // original bitmap's height and then its width, plus
                                                // the constant 12. The original bitmap is read twice
                                                // and must be non-null both times.
                                                sharedViewModel2.recordProcessing(new BitmapTransformOp(matrix, copy, matrix2, height, ((Bitmap) value3).getWidth(), 12));
                                                MosaicDrawViewModel viewModel = mosaicEditFragment.getViewModel();
                                                Matrix matrix3 = mosaicEditFragment.imgMatrix;
                                                if (matrix3 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("imgMatrix");
                                                        throw null;
                                                }
                                                // The save takes a copy of imgMatrix, so changes to
                                                // the fragment's matrix after this point do not
                                                // reach the background work. It uses the live paint
                                                // bitmap, not the history copy.
                                                Matrix matrix4 = new Matrix(matrix3);
                                                ViewDataBinding viewDataBinding5 = mosaicEditFragment.binding;
                                                Intrinsics.checkNotNull(viewDataBinding5);
                                                Bitmap paintBit = ((MosaicEditorBinding) viewDataBinding5).mosaicView.getPaintBit();
                                                Intrinsics.checkNotNullExpressionValue(paintBit, "binding.mosaicPaintView.paintBit");
                                                MosaicSaveRunnable saveRunnable = new MosaicSaveRunnable(viewModel, matrix4, paintBit, new Matrix());
                                                MosaicStateProvider stateProvider = new MosaicStateProvider(viewModel);
                                                // The runnable and the state provider share the same
                                                // view model, and the work is launched on a scope
                                                // created here by ShapeMath.createScope.
                                                IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createScope(), saveRunnable, stateProvider);

                                                // PRE_SAVE is logged only when the save was actually
                                                // launched, not when the paint bitmap was recycled.
                                                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE);
                                        }
                                }
                                return;
                        case 1:
                                EditImageFragment editImageFragment = (EditImageFragment) this.owner;
                                Intrinsics.checkNotNullParameter(editImageFragment, "this$0");
                                EditorStateViewModel sharedViewModel3 = editImageFragment.getSharedViewModel();
                                if (sharedViewModel3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                                        throw null;
                                }
                                // Redo is ignored while the shared editor is processing or while
                                // the bitmap processor reports unsaved changes.
                                Object value4 = sharedViewModel3.isProcessing().getValue();
                                Intrinsics.checkNotNull(value4);
                                if (!((Boolean) value4).booleanValue() && !editImageFragment.getViewModel().getBitmapProcessor().getHasUnsavedChanges()) {
                                        // REDO is logged for every accepted click, even when
                                        // canRedo is false and nothing changes.
                                        AnalyticsEventLogger.addEvent(AnalyticsEvent.REDO);
                                        EditImageViewModel viewModel2 = editImageFragment.getViewModel();
                                        Object value5 = viewModel2.getCanRedo().getValue();
                                        Intrinsics.checkNotNull(value5);
                                        boolean booleanValue2 = ((Boolean) value5).booleanValue();
                                        // z stays false unless canRedo is true and redo() reports
                                        // success. For example, with canRedo false neither the
                                        // loading state nor any stack is touched.
                                        boolean z = false;
                                        if (booleanValue2) {
                                                // The loading state is raised only when a redo is
                                                // actually attempted; this branch never lowers it.
                                                viewModel2.getLoadingState().setValue(Boolean.TRUE);
                                                z = viewModel2.getBitmapProcessor().redo();
                                        }
                                        if (z) {
                                                EditorStateViewModel sharedViewModel4 = editImageFragment.getSharedViewModel();
                                                if (sharedViewModel4 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                                                        throw null;
                                                }
                                                // peek comes before push and pop, so an empty redo
                                                // stack throws EmptyStackException before anything
                                                // is pushed. The catch then ends the click with both
                                                // stacks unchanged.
                                                Stack stack = sharedViewModel4.getRedoStack();
                                                try {
                                                        ImageProcessor backgroundProcessor = (ImageProcessor) stack.peek();
                                                        sharedViewModel4.getUndoStack().push(backgroundProcessor);
                                                        stack.pop();
                                                        // The processor stacks and the layer stacks are
                                                        // moved separately. A layer entry moves only when
                                                        // the redo layer stack is non-empty, so the two
                                                        // pairs of stacks can differ in depth.
                                                        if (sharedViewModel4.getRedoLayers().isEmpty()) {
                                                                return;
                                                        }
                                                } catch (Exception e) {
                                                        // nothing left to redo
                                                        return;
                                                }
                                                try {
                                                        // The same peek, push, pop order moves the top redo
                                                        // layer onto the undo layers; an exception here ends
                                                        // the click silently.
                                                        Stack stack2 = sharedViewModel4.getUndoLayers();
                                                        Stack stack3 = sharedViewModel4.getRedoLayers();
                                                        stack2.push(stack3.peek());
                                                        stack3.pop();
                                                        return;
                                                } catch (Exception e2) {
                                                        return;
                                                }
                                        }
                                }
                                return;
                        case 2:
                                AddImageFragment addImageFragment = (AddImageFragment) this.owner;
                                Intrinsics.checkNotNullParameter(addImageFragment, "this$0");
                                // Back is ignored while a bitmap is loading.
                                Object value6 = addImageFragment.getViewModel().isLoadingBitmap().getValue();
                                Intrinsics.checkNotNull(value6);
                                if (!((Boolean) value6).booleanValue()) {
                                        androidx.fragment.app.Fragment toolsFragment = addImageFragment.getChildFragmentManager().findFragmentByTag("AddImageToolsFragment");
                                        // When the child tools fragment exists and
                                        // cancelSelectionAndRestore returns true, the click only
                                        // cancels that selection. A missing tools fragment, or a
                                        // false return, runs the full back action instead.
                                        if (toolsFragment == null || !((AddImageToolsFragment) toolsFragment).cancelSelectionAndRestore()) {
                                                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK);
                                                // The close listener is optional; onReset runs
                                                // before the fragment removes itself by its own tag.
                                                AddImageListener addImageListener = addImageFragment.getCloseListener();
                                                if (addImageListener != null) {
                                                        addImageListener.onReset();
                                                }
                                                addImageFragment.removeFragmentByTag(null, "AddImageFragment");
                                                return;
                                        }
                                        return;
                                }
                                return;
                        case 3:
                                SplashEffectFragment eraserFragment = (SplashEffectFragment) this.owner;
                                Intrinsics.checkNotNullParameter(eraserFragment, "this$0");
                                // postValue delivers edit mode and the clicked view's id to
                                // observers on a later main-thread pass rather than at once. The
                                // view id becomes the selected option id.
                                eraserFragment.getViewModel().getEditMode().postValue(Boolean.TRUE);
                                eraserFragment.getViewModel().getSelectedOptionId().postValue(view.getId());
                                // After an option is chosen, both manual mode and erase mode are
                                // switched off on the splash view; binding must still be non-null.
                                ViewDataBinding viewDataBinding = eraserFragment.binding;
                                Intrinsics.checkNotNull(viewDataBinding);
                                ((EffectOptionsBindingBase) viewDataBinding).splashView.setManualMode(false);
                                ViewDataBinding viewDataBinding2 = eraserFragment.binding;
                                Intrinsics.checkNotNull(viewDataBinding2);
                                ((EffectOptionsBindingBase) viewDataBinding2).splashView.setEraseMode(false);
                                return;
                        case 4:
                                // This is the only branch that does not cast owner, so any
                                // fragment type works for kind 4.
                                androidx.fragment.app.Fragment proFragment = this.owner;
                                Intrinsics.checkNotNullParameter(proFragment, "this$0");
                                // The purchase screen opens only when a filter service is
                                // registered; PRO_BUTTON_CLICK is logged either way.
                                FilterHostCallbacks impressionConfig = FilterModuleLoader.INSTANCE.getFilterService();
                                if (impressionConfig != null) {
                                        impressionConfig.openPurchaseScreen();
                                }
                                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRO_BUTTON_CLICK);
                                return;
                        case 5:
                                GalleryFragment galleryFragment = (GalleryFragment) this.owner;
                                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                                // With no parent listener set, the click does nothing.
                                GalleryListener galleryListener = galleryFragment.parentListener;
                                if (galleryListener != null) {
                                        galleryListener.showEmptyState();
                                        return;
                                }
                                return;
                        default:
                                // Every kind other than 0 to 5 lands here, so owner must be a
                                // PhotoFragment; the fragment itself is passed to its listener
                                // when one is set.
                                PhotoFragment photoFragment = (PhotoFragment) this.owner;
                                Intrinsics.checkNotNullParameter(photoFragment, "this$0");
                                PhotoFragmentListener photoListener = photoFragment.listener;
                                if (photoListener != null) {
                                        photoListener.onAction(photoFragment);
                                        return;
                                }
                                return;
                }
        }
}
