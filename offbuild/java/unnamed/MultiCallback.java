package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One object serves several callback interfaces. kind picks the branch in accept, and target's
 * type has to match the branch or the interface method being called, or the cast throws
 * ClassCastException.
 */
public final class MultiCallback implements Continuations.OnSuccess, EventStore.CursorFunction, ValueSource, ValueObserver {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Groups cursor rows by the long in column 0, adding an entry built from columns 1 and 2 to
     * that key's set. Rows with the same key go into one set. Always returns null.
     */
    @Override
    public final Object apply(Object obj) {
        final Map map = (Map) this.target;
        final Cursor cursor = (Cursor) obj;
        final EventEncoding encoding = EventStore.ENCODING;
        while (cursor.moveToNext()) {
            final long key = cursor.getLong(0);
            Set<EventStore.MetadataEntry> set;
            // A key's set is created on the first row that has it. Later rows add to the same set.
            if ((set = (Set<EventStore.MetadataEntry>) map.get(key)) == null) {
                set = new HashSet<EventStore.MetadataEntry>();
                map.put(key, (Set) set);
            }
            set.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /**
     * Valid only when target is a MetricsStore.
     */
    @Override
    public final Object get() {
        return ((MetricsStore) this.target).load();
    }

    /**
     * Kinds 3 to 8 each expect their own fragment type as target. Any other kind treats target as
     * a UnitFunction4 and forwards o unchanged.
     */
    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 3: {
                final DrawFragment drawFragment = (DrawFragment) this.target;
                final Plans.PlanType planType = (Plans.PlanType) o;
                final int defaultMode = DrawFragment.DEFAULT_MODE;
                NullChecks.checkParameter(drawFragment, "this$0");
                // Throws NullPointerException before the listener is touched if the instance is
                // null.
                AppConfig.instance.getClass();
                drawFragment.drawViewListener.setEnabled(AppConfig.isEnabled());
                break;
            }
            case 4: {
                final CropFragment cropFragment = (CropFragment) this.target;
                final Boolean ready = (Boolean) o;
                final int initialMode = CropFragment.INITIAL_MODE;
                NullChecks.checkParameter(cropFragment, "this$0");
                NullChecks.checkValue(ready, "it");
                // Both conditions are needed. A true value with no bitmap yet does nothing.
                if (ready && cropFragment.getViewModel().bitmap.getValue() != null) {
                    cropFragment.removeFragmentByTag(null, "CropFragment");
                    final ViewDataBinding binding = cropFragment.binding;
                    // The binding must exist by the time a true value arrives.
                    NullChecks.checkNotNull(binding);
                    final CropFragmentBinding cropBinding = (CropFragmentBinding)binding;
                    cropBinding.previewImage.setImageBitmap(cropFragment.getViewModel().bitmap.getValue());
                    final ImageResultListener cropController = cropFragment.cropController;
                    if (cropController != null) {
                        final Bitmap bitmap = cropFragment.getViewModel().bitmap.getValue();
                        final ImageProcessor processingInfo = cropFragment.processingInfo;
                        if (processingInfo != null) {
                            cropController.onBitmapReady(bitmap, processingInfo);
                            break;
                        }
                        // A controller without processingInfo is an error rather than a skip. The
                        // throw null is reached only if throwUninitialized returns.
                        NullChecks.throwUninitialized("processingInfo");
                        throw null;
                    }
                    break;
                }
                break;
            }
            case 5: {
                final DoubleExposureFragment doubleExposureFragment = (DoubleExposureFragment) this.target;
                final Boolean rewarded = (Boolean) o;
                final int defaultIndex = DoubleExposureFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(doubleExposureFragment, "this$0");
                NullChecks.checkValue(rewarded, "isRewarded");
                // A false value changes nothing. The view is unlocked and shown before the item is
                // unlocked, and the unlock is skipped when authKeyStore is null.
                if (rewarded) {
                    doubleExposureFragment.getViewModel().locked.setValue(false);
                    ProcessingFlags.processingState.setValue(false);
                    final ArrayList events = AnalyticsEventLogger.events;
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD);
                    doubleExposureFragment.animateVisibility();
                    final PhotoEditorBilling authKeyStore = DEModuleLoader.authKeyStore;
                    if (authKeyStore != null) {
                        authKeyStore.unlockItem("double_exposure_", "blend");
                        break;
                    }
                    break;
                }
                break;
            }
            case 6: {
                final AddImageFragment addImageFragment = (AddImageFragment) this.target;
                final Boolean ready = (Boolean) o;
                final int initialValue = AddImageFragment.INITIAL_VALUE;
                NullChecks.checkParameter(addImageFragment, "this$0");
                // When the binding isn't ready, the value isn't checked, so a null value is
                // ignored there.
                if (addImageFragment.isBindingReady()) {
                    NullChecks.checkValue(ready, "it");
                    if (ready) {
                        final ViewDataBinding binding = addImageFragment.binding;
                        NullChecks.checkNotNull(binding);
                        final AddImageFragmentBinding addImageBinding = (AddImageFragmentBinding)binding;
                        addImageBinding.previewImage.setImageBitmap(addImageFragment.getViewModel().bitmap.getValue());
                        addImageFragment.getViewModel().busy.setValue(false);
                        addImageFragment.removeFragmentByTag(null, "AddImageFragment");
                        final EditorCallbacks2 closeListener = addImageFragment.closeListener;
                        if (closeListener != null) {
                            final Bitmap bitmap = addImageFragment.getViewModel().bitmap.getValue();
                            final BlendTask processingInfo = addImageFragment.processingInfo;
                            if (processingInfo != null) {
                                closeListener.onBitmapReady(bitmap, processingInfo);
                                break;
                            }
                            NullChecks.throwUninitialized("processingInfo");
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
                final int defaultIndex = OverlayImageFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(overlayFragment, "this$0");
                NullChecks.checkValue(rewarded, "isRewarded");
                if (rewarded) {
                    overlayFragment.getViewModel().locked.setValue(false);
                    OverlayProcessingFlags.processingState.setValue(false);
                    final ArrayList events = AnalyticsEventLogger.events;
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD);
                    overlayFragment.updateVisibility();
                    final MenuItemModel selectedItem = overlayFragment.getViewModel().selectedItem;
                    final String title = selectedItem != null ? selectedItem.getTitle() : null;
                    // The unlock key needs a title, so a null selectedItem or title fails here
                    // instead of unlocking under a null name.
                    NullChecks.checkNotNull(title);
                    final AdService engine = EffectModuleLoader.engine;
                    if (engine != null) {
                        engine.unlockItem("overlay_", title);
                        break;
                    }
                    break;
                }
                break;
            }
            case 8: {
                final BubbleTextFragment bubbleTextFragment = (BubbleTextFragment) this.target;
                final Boolean rewarded = (Boolean) o;
                final int defaultPosition = BubbleTextFragment.DEFAULT_POSITION;
                NullChecks.checkParameter(bubbleTextFragment, "this$0");
                NullChecks.checkValue(rewarded, "isRewarded");
                if (rewarded) {
                    final ArrayList events = AnalyticsEventLogger.events;
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD);
                    final MutableValue<Boolean> flag = SharedFlags.flag;
                    final Boolean falseValue = Boolean.FALSE;
                    flag.postValue(falseValue);
                    bubbleTextFragment.getViewModel().locked.setValue(falseValue);
                    StickerModuleLoader.instance.getClass();
                    final MediaEditorBridge loader = StickerModuleLoader.loader;
                    if (loader != null) {
                        // A null loader skips only the unlock. Visibility is still updated after
                        // it.
                        loader.unlockItem("bubbles_", "texts");
                    }
                    bubbleTextFragment.updateVisibility();
                    break;
                }
                break;
            }
            default: {
                final UnitFunction4 unitFunction4 = (UnitFunction4) this.target;
                final int initialIndex = LayoutToolsFragment.INITIAL_INDEX;
                NullChecks.checkParameter(unitFunction4, "$tmp0");
                unitFunction4.invoke(o);
                break;
            }
        }
    }

    /**
     * Ignores the snapshot and completes with target as the value.
     */
    @Override
    public final TaskResult then(final Object o) {
        final com.google.firebase.remoteconfig.internal.a.a_2 response = (com.google.firebase.remoteconfig.internal.a.a_2)this.target;
        final ConfigSnapshot snapshot = (ConfigSnapshot) o;
        final int[] table = com.google.firebase.remoteconfig.internal.a.j;
        return TaskResults.forValue(response);
    }
}
