package unnamed

class BooleanStateViewModel : BaseViewModel() {
    init {
        MutableValue(true)
    }
}
