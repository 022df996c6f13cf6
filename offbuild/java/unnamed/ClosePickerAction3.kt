package unnamed

/**
 * Zero-argument reference calling onClosePicker on the bound FitImageFragment receiver.
 */
class ClosePickerAction3(receiver: Any?):
	FunctionReference(0, receiver, clazz = FitImageFragment::class.java, "onClosePicker", "onClosePicker()V"), Producer<Any> {
	override fun produce(){
		(receiver as FitImageFragment).onClosePicker()
	}
}
