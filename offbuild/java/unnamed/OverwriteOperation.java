/*
 * A WriteOperation of kind 1 that replaces the data at a path with a Snapshot. applyTransform
 * moves it one step: with a non-empty path it takes pathSet.tail() and keeps the snapshot. At the
 * empty path it keeps an empty path and narrows the snapshot to the child the Transaction selects.
 * Each call returns a new operation and leaves this one unchanged.
 */
package unnamed;

public final class OverwriteOperation extends WriteOperation {
    public final Snapshot snapshot;

    public OverwriteOperation(Source source, PathSet pathSet, Snapshot snapshot) {
        super(1, source, pathSet);
        this.snapshot = snapshot;
    }

    @Override // unnamed.WriteOperation
    public final WriteOperation applyTransform(Transaction transaction) {
        PathSet pathSet = this.path;
        if (!pathSet.isEmpty()) {
            return new OverwriteOperation(this.source, pathSet.tail(), this.snapshot);
        }
        return new OverwriteOperation(this.source, PathSet.EMPTY, this.snapshot.getChild(transaction));
    }

    @Override
    public final String toString() {
        return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", this.path, this.source, this.snapshot);
    }
}
