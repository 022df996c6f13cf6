/*
 * Base for singly linked nodes; each instance takes its sortOrder from
 * SequenceGenerator.getInstance().next() at construction.
 */
package unnamed

abstract class ChainNode {
    var sortOrder: Int = SequenceGenerator.getInstance().next()

    var next: ChainNode? = null
}
