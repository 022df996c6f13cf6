/*
 * Gives a name and takes a FieldWriter callback to store.
 */
package unnamed

interface ModelProvider {
    fun getName(): String
    fun setCallback(callback: FieldWriter)
}
