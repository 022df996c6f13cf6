package unnamed

class CutoutScreenObserverCoroutine(
    val fragment: CutoutScreenFragment,
) : suspend (r50) -> Unit {
    override suspend fun invoke(scope: r50) {
        // Collection is tied to the lifecycle from o2 through repeatWhileStarted.
        MiscHelpers.repeatWhileStarted(fragment.o2(), CutoutShapeFlowCollector(fragment))
    }
}
