/*
 * A listener call that casts each listener to FlagReceiver and passes it the stored boolean.
 */
package unnamed;

public final class FlagSetter implements ListenerCall {
    public final boolean flag;

    public FlagSetter(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void call(Object obj) {
        ((FlagReceiver) obj).setFlag(this.flag);
    }
}
