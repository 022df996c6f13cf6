package unnamed

class ProgressViewModel : BaseViewModel2() {
    @JvmField
    val cutoutItems: MutableValue<List<CutoutItem>>

    init {
        // These values are created but not stored
        MutableValue(true)
        MutableValue(true)
        MutableValue(false)
        MutableValue(false)
        MutableValue("0%")
        // This is the only value kept as a field.
        cutoutItems = MutableValue()
    }
}
