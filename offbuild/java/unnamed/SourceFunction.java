/*
 * A converter that ignores its input and returns the wrapped source's current value on each call.
 */
package unnamed;

public final class SourceFunction implements Converter {

    public final ValueSource source;

    public SourceFunction(final ValueSource source) {
        this.source = source;
    }

    @Override
    public final Object apply(final Object o) {
        return this.source.current();
    }
}
