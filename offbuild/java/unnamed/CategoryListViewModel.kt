package unnamed

class CategoryListViewModel : BaseViewModel2() {
    /**
     * Category options that observers of this view model receive.
     */
    val categories = MutableValue<List<EffectOptionModel>>()
}
