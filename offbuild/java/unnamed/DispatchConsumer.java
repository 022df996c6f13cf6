/*
 * A Consumer that passes each accepted value unchanged to a Function1. The kind picks one of two
 * branches, 0 taking the first and every other value the default; both read a fragment constant,
 * check that the target is not null and invoke it.
 */
package unnamed;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Function1 target;

    public DispatchConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.target = function;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Function1 target = this.target;
        switch (kind) {
            case 0: {
                int i = CutoutScreenFragment.INITIAL_MODE;
                // Fails with the parameter name $tmp0 if the target is null.
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(obj);
                break;
            }
            default: {
                int i2 = RatioToolsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(obj);
                break;
            }
        }
    }
}
