/*
 * Dispatches each observed value to one handler chosen by kind. Kind 3 rechecks the drawing's
 * unlock state after a plan change. Kinds 4 and 6 show a finished bitmap, remove their fragment by
 * tag and pass the bitmap with its processing info to a listener. Kinds 5, 7 and 8 react to a
 * reward: they unlock the feature, clear a shared busy flag, log a rewarded event, update
 * visibility and record a key pair in a module store when one exists. Every other kind passes the
 * value to a one-argument function.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import android.graphics.Bitmap;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One observer serves several screens. kind picks the branch in onChanged, and target's type has
 * to match the branch, or the cast throws ClassCastException.
 */
public final class MultiCallback implements Observer<Object> {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 3 to 8 each expect their own fragment type as target. Any other kind treats target as
     * a function of one argument and forwards o unchanged.
     */
    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 3: {
                final DrawFragment drawFragment = (DrawFragment) this.target;
                // The value must be a PlanType, but nothing is read from it beyond the cast. The
                // handler passes true when the paint view's history count is above zero, so an
                // empty canvas gives false.
                final Subscription.PlanType planType = (Subscription.PlanType) o;
                Intrinsics.checkNotNullParameter(drawFragment, "this$0");
                // A plan change checks again whether the pro strokes drawn so far still need the
                // unlock button (AppConfig reads the new plan).
                drawFragment.getDrawViewListener().onStackChanged(((FragmentDrawBinding) drawFragment.binding).customPaintView.historyCount > 0);
                break;
            }
            case 4: {
                final CropFragment cropFragment = (CropFragment) this.target;
                final Boolean ready = (Boolean) o;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                Intrinsics.checkNotNullParameter(ready, "it");
                // Acts only when the value is true and the result bitmap is non-null; true with no
                // bitmap, or false, does nothing.
                if (ready && cropFragment.getViewModel().getResultBitmap().getValue() != null) {
                    // The fragment removal is requested before the image view is filled and the
                    // controller called, and all of these use the same result LiveData.
                    cropFragment.removeFragmentByTag(null, "CropFragment");
                    final ViewDataBinding binding = cropFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    final FragmentCropBinding cropBinding = (FragmentCropBinding)binding;
                    cropBinding.imageView.setImageBitmap(cropFragment.getViewModel().getResultBitmap().getValue());
                    final ImageResultListener cropController = cropFragment.getCropController();
                    if (cropController != null) {
                        final Bitmap bitmap = cropFragment.getViewModel().getResultBitmap().getValue();
                        final ImageProcessor processingInfo = cropFragment.getEffectProcessor();
                        if (processingInfo != null) {
                            cropController.onBitmapReady(bitmap, processingInfo);
                            break;
                        }
                        // A missing processor throws UninitializedPropertyAccessException naming
                        // "processingInfo". That Kotlin intrinsic always throws, so the following
                        // throw is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("processingInfo");
                        throw null;
                    }
                    break;
                }
                break;
            }
            case 5: {
                final DoubleExposureFragment doubleExposureFragment = (DoubleExposureFragment) this.target;
                final Boolean rewarded = (Boolean) o;
                Intrinsics.checkNotNullParameter(doubleExposureFragment, "this$0");
                Intrinsics.checkNotNullParameter(rewarded, "isRewarded");
                // A false reward does nothing. A true one unlocks the fragment, clears the shared
                // processing state, logs the event and animates before writing the store entry, so
                // those steps run even with no store.
                if (rewarded) {
                    doubleExposureFragment.getViewModel().getLocked().setValue(false);
                    ProcessingFlags.INSTANCE.getProcessingState().setValue(false);
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD);
                    doubleExposureFragment.animateVisibility();
                    final PhotoEditorBilling authKeyStore = DEModuleLoader.INSTANCE.getAuthKeyStore();
                    if (authKeyStore != null) {
                        authKeyStore.setValue("double_exposure_", "blend");
                        break;
                    }
                    break;
                }
                break;
            }
            case 6: {
                final AddImageFragment addImageFragment = (AddImageFragment) this.target;
                final Boolean ready = (Boolean) o;
                Intrinsics.checkNotNullParameter(addImageFragment, "this$0");
                // When the binding isn't ready the value is ignored, even null, because the null
                // check below runs only after this test.
                if (addImageFragment.isBindingReady()) {
                    Intrinsics.checkNotNullParameter(ready, "it");
                    if (ready) {
                        final ViewDataBinding binding = addImageFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        final AddImageFragmentBinding addImageBinding = (AddImageFragmentBinding)binding;
                        addImageBinding.previewImage.setImageBitmap(addImageFragment.getViewModel().getBitmap().getValue());
                        // The saving flag is cleared before the fragment is removed and the close
                        // listener is called.
                        addImageFragment.getViewModel().isSaving().setValue(false);
                        addImageFragment.removeFragmentByTag(null, "AddImageFragment");
                        final AddImageListener closeListener = addImageFragment.getCloseListener();
                        if (closeListener != null) {
                            final Bitmap bitmap = addImageFragment.getViewModel().getBitmap().getValue();
                            final BlendTask processingInfo = addImageFragment.getProcessingInfo();
                            if (processingInfo != null) {
                                closeListener.onBitmapReady(bitmap, processingInfo);
                                break;
                            }
                            // Same pattern as kind 4: a listener without processing info throws
                            // UninitializedPropertyAccessException.
                            Intrinsics.throwUninitializedPropertyAccessException("processingInfo");
                            throw null;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case 7: {
                final OverlayImageFragment overlayFragment = (OverlayImageFragment) this.target;
                final Boolean rewarded = (Boolean) o;
                Intrinsics.checkNotNullParameter(overlayFragment, "this$0");
                Intrinsics.checkNotNullParameter(rewarded, "isRewarded");
                if (rewarded) {
                    overlayFragment.getViewModel().getLocked().setValue(false);
                    // This branch clears LoadingStateHolder's loading flag, where kind 5 clears
                    // ProcessingFlags' processing state.
                    LoadingStateHolder.INSTANCE.isLoading().setValue(false);
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD);
                    overlayFragment.updateVisibility();
                    final MenuItemModel selectedItem = overlayFragment.getViewModel().getSelectedItem();
                    final String title = selectedItem != null ? selectedItem.getTitle() : null;
                    // Throws NullPointerException when no item is selected or its title is null.
                    // That happens after the unlock, event and visibility update have already run,
                    // but before the engine entry is written.
                    Intrinsics.checkNotNull(title);
                    final AdService engine = EffectModuleLoader.INSTANCE.getEngine();
                    if (engine != null) {
                        engine.setValue("overlay_", title);
                        break;
                    }
                    break;
                }
                break;
            }
            case 8: {
                final BubbleTextFragment bubbleTextFragment = (BubbleTextFragment) this.target;
                final Boolean rewarded = (Boolean) o;
                Intrinsics.checkNotNullParameter(bubbleTextFragment, "this$0");
                Intrinsics.checkNotNullParameter(rewarded, "isRewarded");
                if (rewarded) {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD);
                    final MutableLiveData<Boolean> flag = SharedFlags.INSTANCE.getFlag();
                    final Boolean falseValue = Boolean.FALSE;
                    // postValue applies the shared flag later on the main thread, while the
                    // fragment's lock below is changed at once with setValue.
                    flag.postValue(falseValue);
                    bubbleTextFragment.getViewModel().isLocked().setValue(falseValue);
                    final MediaEditorBridge loader = StickerModuleLoader.INSTANCE.getLoader();
                    if (loader != null) {
                        loader.setValue("bubbles_", "texts");
                    }
                    // Unlike kinds 5 and 7, visibility is updated after the store write, and
                    // whether or not a loader exists.
                    bubbleTextFragment.updateVisibility();
                    break;
                }
                break;
            }
            default: {
                // The value is forwarded unchanged; a target that isn't a Function1 throws
                // ClassCastException here.
                final Function1<Object, ?> function = (Function1<Object, ?>) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
        }
    }
}
