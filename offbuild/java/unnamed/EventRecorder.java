/*
 * A listener set that also acts as an event sink. Each sink method packs its arguments into a call
 * object and broadcasts it through dispatch.
 */
package unnamed;

import java.util.Set;

public final class EventRecorder extends ListenerSet implements EventSink {
    public EventRecorder(Set events) {
        super(events);
    }

    @Override
    public final void dispatchIndexedText(String imageUri) {
        dispatch(new IndexedTextCall(5, imageUri));
    }

    @Override
    public final void dispatchText(String imageUri) {
        dispatch(new TextCall(imageUri));
    }

    @Override
    public final void dispatchEmpty(String imageUri) {
        // The URI argument is dropped; the dispatched call carries no data.
        dispatch(new EmptyCall());
    }

    @Override
    public final void dispatchDefault() {
        // Argument-less events reuse shared singleton call objects instead of allocating one per
        // dispatch.
        dispatch(DefaultCall.INSTANCE);
    }

    @Override
    public final void dispatchPreset() {
        dispatch(PresetCall.INSTANCE);
    }

    @Override
    public final void dispatchIndexedPair(String imageUri, String layerId) {
        dispatch(new IndexedPairCall(3, imageUri, layerId));
    }
}
