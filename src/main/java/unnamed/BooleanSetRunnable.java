/*
 * Runnable that posts Boolean.TRUE to the shared flag when run, and every value of kind, zero or
 * otherwise, leads to that same post.
 */
package unnamed;

public final class BooleanSetRunnable implements Runnable {
    public final int kind;

    public BooleanSetRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SharedFlags.INSTANCE.getFlag().postValue(Boolean.TRUE);
                return;
            default:
                SharedFlags.INSTANCE.getFlag().postValue(Boolean.TRUE);
                return;
        }
    }
}
