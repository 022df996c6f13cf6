/*
 * Factory that builds a new RectUtil on every get call.
 */
package unnamed;

public final class ProviderFactory implements Factory {
    @Override
    public final Object get() {
        return new RectUtil();
    }
}
