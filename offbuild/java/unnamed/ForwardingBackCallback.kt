package unnamed

class ForwardingBackCallback(val fragment: MosaicDrawFragment) : BackPressedCallback(true) {
    /**
     * Back presses open the discard dialog rather than leaving.
     */
    override fun onBack() {
        fragment.showDiscardDialog()
    }
}
