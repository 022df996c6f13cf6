/*
 * Abstract base joining BinderStub and RemoteInterface, passing null upward.
 */
package unnamed;

public abstract class AbstractStub extends BinderStub implements RemoteInterface {
    public static final int NO_FLAGS = 0;

    protected AbstractStub() {
        super(null);
    }
}
