/*
 * Receives float values while a change is in progress and again when it is done.
 */
package unnamed

interface FloatValueListener {
    fun onValueChanging(value: Float)
    fun onValueChanged(value: Float)
}
