/*
 * One click listener serves many fragments: type picks the branch, and owner is cast to the
 * fragment class that branch expects, so a wrong type and owner pairing fails with a
 * ClassCastException. Each branch reads its fragment's view models, bindings or listeners. Where a
 * lateinit-style value is missing, the branch throws an uninitialized-property exception, and
 * where an optional listener or service is null it does nothing. Any type outside 0 to 9 goes to
 * the default branch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;
import android.text.Editable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.customViews.CustomDoodleView;

import java.util.ArrayList;

public final class ClickHandler6 implements View.OnClickListener {
    public final int type;
    public final androidx.fragment.app.Fragment owner;

    public ClickHandler6(int type, androidx.fragment.app.Fragment owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Only the text-dialog branch reads hasText; it stays true unless the trimmed input turns
        // out empty.
        boolean hasText = true;
        androidx.fragment.app.Fragment owner = this.owner;
        switch (type) {
            case 0:
                DoodlesFragment doodlesFragment = (DoodlesFragment) owner;
                Intrinsics.checkNotNullParameter(doodlesFragment, "this$0");
                // The error flag is a one-shot guard: the save path runs only while it is false
                // and sets it to true first, so later clicks do nothing while it stays set. A null
                // value fails the check below.
                Object errorValue = doodlesFragment.getViewModel().isError().getValue();
                Intrinsics.checkNotNull(errorValue);
                if (!((Boolean) errorValue).booleanValue()) {
                    doodlesFragment.getViewModel().isError().setValue(Boolean.TRUE);
                    EditorStateViewModel editorStateViewModel = doodlesFragment.getSharedViewModel();
                    if (editorStateViewModel != null) {
                        editorStateViewModel.isProcessing().setValue(Boolean.FALSE);
                        EditorStateViewModel editorStateViewModel2 = doodlesFragment.getSharedViewModel();
                        if (editorStateViewModel2 != null) {
                            ViewDataBinding viewDataBinding = doodlesFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding);
                            ArrayList<DoodleModel> doodlesInformation = ((DoodlesFragmentBinding) viewDataBinding).doodleView.getDoodlesInformation();
                            ViewDataBinding viewDataBinding2 = doodlesFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding2);
                            RectF imageContainer = ((DoodlesFragmentBinding) viewDataBinding2).doodleView.getImageContainer();
                            // The doodles and image container are recorded into the shared editor
                            // state as a DoodleProcessing before the container is moved.
                            editorStateViewModel2.recordProcessing(new DoodleProcessing(doodlesInformation, imageContainer));
                            ViewDataBinding viewDataBinding3 = doodlesFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding3);
                            DoodlesFragmentBinding doodlesBinding = (DoodlesFragmentBinding) viewDataBinding3;
                            int imageHeight = doodlesFragment.getScaledImageHeight();
                            int imageWidth = doodlesFragment.getScaledImageWidth();
                            CustomDoodleView customDoodleView = doodlesBinding.doodleView;
                            // The image is re-centered in the doodle view at its scaled size.
                            // Example: a 1080x1920 view and an 800x600 image give left 140, top
                            // 660, right 940, bottom 1260.
                            customDoodleView.getImageMatrix().reset();
                            RectF rectF = customDoodleView.getImageContainer();
                            float measuredWidth = ((float) customDoodleView.getMeasuredWidth()) / 2.0f;
                            float width = (float) imageWidth;
                            rectF.left = measuredWidth - (width / 2.0f);
                            float measuredHeight = ((float) customDoodleView.getMeasuredHeight()) / 2.0f;
                            float height = (float) imageHeight;
                            rectF.top = measuredHeight - (height / 2.0f);
                            rectF.right = rectF.left + width;
                            rectF.bottom = rectF.top + height;
                            SelectionViewModel viewModel = doodlesFragment.getViewModel();
                            ViewDataBinding viewDataBinding4 = doodlesFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding4);
                            // The doodles and container are read again after re-centering, so the
                            // save job gets the container as it stands now.
                            ArrayList<DoodleModel> doodlesInformation2 = ((DoodlesFragmentBinding) viewDataBinding4).doodleView.getDoodlesInformation();
                            ViewDataBinding viewDataBinding5 = doodlesFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding5);
                            RectF imageContainer2 = ((DoodlesFragmentBinding) viewDataBinding5).doodleView.getImageContainer();
                            viewModel.getClass();
                            Intrinsics.checkNotNullParameter(doodlesInformation2, "doodlesInformation");
                            Intrinsics.checkNotNullParameter(imageContainer2, "imgContainer");
                            SaveImageCoroutine saveImageCoroutine = new SaveImageCoroutine(viewModel, doodlesInformation2, imageContainer2);
                            BitmapConsumer bitmapConsumer = new BitmapConsumer(viewModel);
                            // The save coroutine and the bitmap consumer share the fragment's view
                            // model and are handed together to launchIoThenMain on a new scope.
                            // The pre-save event is logged after the launch call returns.
                            IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createScope(), saveImageCoroutine, bitmapConsumer);

                            AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE);
                            return;
                        }
                        // Reaching here means the shared view model is null; the helper throws,
                        // and the throw that follows is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                    throw null;
                }
                return;
            case 1:
                CropToolsFragment cropToolsFragment = (CropToolsFragment) owner;
                Intrinsics.checkNotNullParameter(cropToolsFragment, "this$0");
                EffectListener2 effectListener2 = cropToolsFragment.getListener();
                // With no listener, the click is ignored.
                if (effectListener2 != null) {
                    effectListener2.onButtonClicked();
                    return;
                }
                return;
            case 2:
                ImageSaveFragment imageSaveFragment = (ImageSaveFragment) owner;
                Intrinsics.checkNotNullParameter(imageSaveFragment, "this$0");
                // Clicks are ignored while the fragment is loading. Otherwise the event is logged,
                // and the image URI is shared to the package that getPackageNameForApp returns for
                // the given name.
                if (!imageSaveFragment.isLoading()) {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.SHARE_TWITTER);
                    imageSaveFragment.shareImage(imageSaveFragment.getImageUri(), ImageSaveFragment.getPackageNameForApp("twitter"));
                    return;
                }
                return;
            case 3:
                FitImageFragment fitImageFragment = (FitImageFragment) owner;
                Intrinsics.checkNotNullParameter(fitImageFragment, "this$0");
                // The event is logged before the billing check, so it is recorded even when no
                // purchase screen can open.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRO_BUTTON_CLICK);
                RemoteConfigBridge proScreen = BillingHolder.billing;
                if (proScreen != null) {
                    proScreen.openPurchaseScreen();
                    return;
                }
                return;
            case 4:
                DoubleExposureFragment doubleExposureFragment = (DoubleExposureFragment) owner;
                Intrinsics.checkNotNullParameter(doubleExposureFragment, "this$0");
                // Both actions wrap the same fragment and are passed together to observe; with no
                // store the click does nothing.
                DoubleExposurePrimaryAction primaryAction = new DoubleExposurePrimaryAction(doubleExposureFragment);
                DoubleExposureSecondaryAction secondaryAction = new DoubleExposureSecondaryAction(doubleExposureFragment);
                PhotoEditorBilling photoEditorBilling = DEModuleLoader.INSTANCE.getAuthKeyStore();
                if (photoEditorBilling != null) {
                    photoEditorBilling.observe(primaryAction, secondaryAction);
                    return;
                }
                return;
            case 5:
                AddImageToolsFragment addImageToolsFragment = (AddImageToolsFragment) owner;
                Intrinsics.checkNotNullParameter(addImageToolsFragment, "this$0");
                Object activeValue = addImageToolsFragment.getViewModel().isRotated().getValue();
                Intrinsics.checkNotNull(activeValue);
                // Resume is called only while the view model's rotated flag is true and a callback
                // is set; a null flag value throws at the check above.
                if (((Boolean) activeValue).booleanValue()) {
                    EditControls addImageCallback = addImageToolsFragment.getCallback();
                    if (addImageCallback != null) {
                        addImageCallback.resume();
                    }
                    return;
                }
                return;
            case 6:
                LightfxImageFragment lightfxImageFragment = (LightfxImageFragment) owner;
                Intrinsics.checkNotNullParameter(lightfxImageFragment, "this$0");
                AdService adEngine = EffectModuleLoader.INSTANCE.getEngine();
                if (adEngine != null) {
                    adEngine.openPurchaseScreen();
                }
                // Unlike the branch for type 3, this one logs the event after trying to open the
                // purchase screen, and logs it whether or not an engine exists.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRO_BUTTON_CLICK);
                return;
            case 7:
                OverlayImageFragment overlayImageFragment = (OverlayImageFragment) owner;
                Intrinsics.checkNotNullParameter(overlayImageFragment, "this$0");
                AdService adEngine2 = EffectModuleLoader.INSTANCE.getEngine();
                if (adEngine2 != null) {
                    adEngine2.openPurchaseScreen();
                }
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRO_BUTTON_CLICK);
                return;
            case 8:
                AdjustToolsFragment adjustToolsFragment = (AdjustToolsFragment) owner;
                Intrinsics.checkNotNullParameter(adjustToolsFragment, "this$0");
                ResultsViewModel resultsViewModel = adjustToolsFragment.getViewModel();
                if (resultsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // postValue hands the collapse to the main thread instead of setting it at once.
                // The options are then shown, and the listener is told they are hidden and closed,
                // in that order.
                resultsViewModel.isExpanded().postValue(Boolean.FALSE);
                adjustToolsFragment.showAdjustOptions();
                AdjustToolsFragment.Listener listener = adjustToolsFragment.getListener();
                if (listener != null) {
                    listener.onOptionsVisibility(false);
                    AdjustToolsFragment.Listener listener2 = adjustToolsFragment.getListener();
                    if (listener2 != null) {
                        listener2.onClose();
                        AdjustmentToolsFragmentBinding adjustToolsBinding = adjustToolsFragment.getBinding();
                        Intrinsics.checkNotNull(adjustToolsBinding);
                        // Clearing the selection puts the list back as it starts, with no option
                        // selected.
                        adjustToolsFragment.clearOptionSelection();
                        AdjustmentToolsFragmentBinding adjustToolsBinding2 = adjustToolsFragment.getBinding();
                        Intrinsics.checkNotNull(adjustToolsBinding2);
                        // The list is scrolled back to its first item so the next opening starts
                        // at the top.
                        adjustToolsBinding2.optionRecyclerView.scrollToPosition(0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            case 9:
                TextInputDialogFragment textInputDialogFragment = (TextInputDialogFragment) owner;
                Intrinsics.checkNotNullParameter(textInputDialogFragment, "this$0");
                TextInputDialogBinding textInputBinding = textInputDialogFragment.getBinding();
                Intrinsics.checkNotNull(textInputBinding);
                if (textInputBinding.textInput.getText() != null) {
                    TextInputDialogBinding textInputBinding2 = textInputDialogFragment.getBinding();
                    Intrinsics.checkNotNull(textInputBinding2);
                    Editable text = textInputBinding2.textInput.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "binding.value.text");
                    // Whitespace-only input counts as empty: "  " trims to length 0 and falls
                    // through to the cancel path.
                    if (kotlin.text.StringsKt.trim(text).length() <= 0) {
                        hasText = false;
                    }
                    if (hasText) {
                        TextInputDialogFragment.Callback textCallback = textInputDialogFragment.getCallback();
                        if (textCallback != null) {
                            TextInputDialogBinding textInputBinding3 = textInputDialogFragment.getBinding();
                            Intrinsics.checkNotNull(textInputBinding3);
                            // Confirm and cancel both hide the keyboard before dismissing; a
                            // missing callback throws on either path.
                            textCallback.onTextConfirmed(textInputBinding3.textInput.getText().toString());
                            textInputDialogFragment.hideKeyboard();
                            textInputDialogFragment.dismiss();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("callback");
                        throw null;
                    }
                }
                TextInputDialogFragment.Callback textCallback2 = textInputDialogFragment.getCallback();
                if (textCallback2 != null) {
                    textCallback2.onCancelled();
                    textInputDialogFragment.hideKeyboard();
                    textInputDialogFragment.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("callback");
                throw null;
            default:
                LayoutToolsFragment2 layoutToolsFragment2 = (LayoutToolsFragment2) owner;
                Intrinsics.checkNotNullParameter(layoutToolsFragment2, "this$0");
                MaterialColorToolsListener layoutToolsListener = layoutToolsFragment2.getListener();
                // The back stack is popped only when a listener is set, and the listener itself is
                // not called.
                if (layoutToolsListener != null) {
                    BaseBindingFragment2.popBackStackSafely(layoutToolsFragment2);
                    return;
                }
                return;
        }
    }
}
