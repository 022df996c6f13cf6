/*
 * A ValueSource that can also create its value on demand through produce().
 */
package unnamed

interface Producer<R> : ValueSource<R> {
    fun produce(): R
}
