/*
 * Supplies a state record and attaches to an optional parent chain node.
 */
package unnamed

interface SessionProvider {
    fun getSession(): SnapshotMutableState.StateRecord

    fun attach(parentInfo: ChainNode?)
}
