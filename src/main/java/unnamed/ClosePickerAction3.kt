/*
 * Closes the picker on a FitImageFragment receiver; any other receiver throws ClassCastException.
 */
package unnamed

class ClosePickerAction3(private val receiver: Any?) : () -> Unit {
	override fun invoke(){
		(receiver as FitImageFragment).onClosePicker()
	}
}
