package unnamed

class ToggleViewModel2 : BaseViewModel2() {
    val isBusy = MutableValue(false)
    val hasError = MutableValue(false)
    /**
     * Starts unlocked, while the busy and error flags start false.
     */
    val isUnlocked = MutableValue(true)
}
