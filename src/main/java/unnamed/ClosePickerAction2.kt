package unnamed

/**
 * The photo picker of the add-image screen was left without a photo (AddImageFragment's
 * onClosePicker): the screen closes too. receiver is the AddImageFragment.
 */
class ClosePickerAction2(private val receiver: Any?) : () -> Unit {

    /**
     * Order: dismiss the close listener, hide the picker, stop the key store, remove the fragment,
     * then log.
     */
    override fun invoke() {
        val fragment = this.receiver as AddImageFragment
        val closeListener = fragment.closeListener
        if (closeListener != null) {
            closeListener.onReset()
        }
        // postValue is applied later on the main thread, so observers see the change after this
        // method returns.
        fragment.getViewModel().pickerVisible.postValue(false)
        val keyStore = DEModuleLoader.authKeyStore
        if (keyStore != null) {
            keyStore.stop()
        }
        // The tag must match the one used when AddImageFragment was added.
        fragment.removeFragmentByTag(null, "AddImageFragment")
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        return kotlin.Unit
    }
}

/** The add-image screen's name for its picker's close (AddImageFragment.setupViews). */
typealias AddImageCancelCallback = ClosePickerAction2
