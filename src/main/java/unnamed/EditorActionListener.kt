/*
 * Listener interface with three hooks: onCancel2, plus one taking a visibility flag and one taking
 * a processing flag.
 */
package unnamed

public interface EditorActionListener {
    fun onCancel2()

    fun setVisible2(visible: Boolean)

    fun setProcessing(processing: Boolean)
}
