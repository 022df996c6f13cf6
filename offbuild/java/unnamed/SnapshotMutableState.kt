package unnamed

/**
 * A single value holder whose reads and writes are tracked through snapshots.
 *
 * @param value the value to hold
 * @param policy a policy to determine if a write is an actual change to the state. See
 * [SnapshotMutationPolicy] for more information.
 *
 */
@Suppress("UNCHECKED_CAST")
open class SnapshotMutableState<T>(
    value: T,
    override val policy: SnapshotMutationPolicy<T>
) : StateObject, MutableState<T> {
    /**
     * Head of the record chain, starting as one record holding the initial value.
     */
    var next: StateRecord<T> = StateRecord(value)

    override val firstStateRecord: SnapshotRecord
        get() = next

    /**
     * Callers must pass a StateRecord<T>; any other record type fails the cast.
     */
    override fun prependStateRecord(value: SnapshotRecord) {
        this.next = value as StateRecord<T>
    }

    override var value: T
        get() {
            val record = next
            val snapshot = currentSnapshot()
            // The read is reported before the record is resolved, so it is tracked even if the
            // lookup then throws.
            snapshot.readObserver?.invoke(this)
            // Picks the record valid for this snapshot; null means no record is visible to it.
            val readable = readable(record, snapshot.id, snapshot.invalid)
                ?: throw IllegalStateException(
                    "Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied"
                )
            return (readable as StateRecord<T>).value
        }
        set(value) {
            val currentRecord = current(next, currentSnapshot()) as StateRecord<T>
            // Writes the policy finds equivalent are dropped: no record changes and no write
            // observer runs.
            if (!policy.equivalent(currentRecord.value, value)) {
                val record = next
                // Overwrite under the global lock, then notify write observers outside of it.
                val snapshot = synchronized(lock) {
                    // Re-read inside the lock so the overwritten record belongs to the snapshot
                    // current at write time.
                    val snapshot = currentSnapshot()
                    (overwritableRecord(record, this, snapshot, currentRecord) as StateRecord<T>).value = value
                    snapshot
                }
                snapshot.writeObserver?.invoke(this)
            }
        }

    override fun toString(): String =
        "MutableState(value=${(current(next, currentSnapshot()) as StateRecord<T>).value})@${hashCode()}"

    class StateRecord<T>(var value: T) : SnapshotRecord() {
        /**
         * Copies only the value into a new record.
         */
        fun create(): StateRecord<T> = StateRecord(value)
    }
}
