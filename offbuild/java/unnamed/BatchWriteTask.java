/*
 * A CriticalGuard section that passes the stored items to the owner's writer when executed and
 * returns null.
 */
package unnamed;

public final class BatchWriteTask implements CriticalGuard.Section {
    public final Iterable items;
    public final BatchStore owner;

    public BatchWriteTask(BatchStore batchStore, Iterable iterable) {
        this.owner = batchStore;
        this.items = iterable;
    }

    @Override
    public final Object execute() {
        this.owner.writer.writeAll(this.items);
        return null;
    }
}
