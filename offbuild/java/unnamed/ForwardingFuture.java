/*
 * A BaseFuture whose set and setException overrides pass the value or failure straight to the base
 * class and return its result.
 */
package unnamed;

public final class ForwardingFuture extends BaseFuture {

    @Override
    public final boolean set(Object obj) {
        return super.set(obj);
    }

    @Override
    public final boolean setException(Throwable th) {
        return super.setException(th);
    }
}
