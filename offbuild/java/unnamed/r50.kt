/*
 * Declares a single method, z, whose implementations return a k50.
 */
package unnamed

interface r50 {
    fun z(): k50
}
