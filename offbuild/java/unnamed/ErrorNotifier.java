/*
 * Fails a ValueFuture on behalf of an ad source. The three synchronized report methods check and
 * set completed, so only the first report reaches dispatch and later ones return silently.
 * dispatch wraps the error in an ErrorResult whose code is 3 when the configured flag reads true
 * and 1 otherwise. It then sets that result as the future's exception.
 */
package unnamed;

public final class ErrorNotifier {

    public final AdSource source;
    public final ValueFuture listener;

    public boolean completed;

    public ErrorNotifier(AdSource adSource, ValueFuture valueFuture) {
        this.source = adSource;
        this.listener = valueFuture;
        this.completed = false;
    }

    public final synchronized void reportCode(int i) {
        if (this.completed) {
            return;
        }
        this.completed = true;
        dispatch(new ParcelableObject(i, "Error from: " + this.source.name + ", code: " + i, "undefined", null, null));
    }

    public final synchronized void reportError(ParcelableObject parcelableObject) {
        if (this.completed) {
            return;
        }
        this.completed = true;
        dispatch(parcelableObject);
    }

    public final synchronized void reportErrorMessage(int i, String str) {
        if (this.completed) {
            return;
        }
        this.completed = true;
        if (str == null) {
            // A null message falls back to the same source-and-code text that reportCode builds.
            str = "Error from: " + this.source.name + ", code: " + i;
        }
        dispatch(new ParcelableObject(i, str, "undefined", null, null));
    }

    public final synchronized void completeEmpty() {
        this.listener.set(null);
    }

    public final synchronized void dispatch(ParcelableObject parcelableObject) {
        ConfigFlag configFlag = ConfigFlags.errorCodeFlag;
        this.listener.setException(new ErrorResult(true == ((Boolean) ClientRegistry.INSTANCE.flags.read(configFlag)).booleanValue() ? 3 : 1, parcelableObject));
    }
}
