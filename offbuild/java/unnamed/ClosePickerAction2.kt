package unnamed

class ClosePickerAction2(receiver: Any?) : FunctionReference(
  0,
  receiver,
  AddImageFragment::class.java, "onClosePicker", "onClosePicker()V"
), Producer {

    /**
     * Order: dismiss the close listener, hide the picker, stop the key store, remove the fragment,
     * then log.
     */
    override fun produce(): Any? {
        val fragment = this.receiver as AddImageFragment
        val closeListener = fragment.closeListener
        if (closeListener != null) {
            closeListener.dismiss()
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
