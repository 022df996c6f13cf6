/*
 * Holds head and tail indexes, both starting at 0, and a 16-slot array of nulls.
 */
package unnamed

class ObjectQueue<T> {
    var head: Int = 0
    var tail: Int = 0
    var elements: Array<Any?> = arrayOfNulls(16)
}
