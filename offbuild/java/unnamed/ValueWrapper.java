/*
 * Adapts a MultiEventListener to ValueHolder, so getValue returns the wrapped listener object
 * unchanged.
 */
package unnamed;

public final class ValueWrapper implements ValueHolder {
    public final MultiEventListener source;

    public ValueWrapper(MultiEventListener multiEventListener) {
        this.source = multiEventListener;
    }

    @Override
    public final Object getValue() {
        return this.source;
    }
}
