package unnamed

/**
 * The magic brush screen's reward for a watched ad: pro brushes unlock for the session
 * (DrawFragment hears it through UnlockEvents, as after applyDrawing's ad). The brush set-up
 * (LiveDataObserver 0) puts a new one in DrawFragment.brushSettings.
 */
class BrushModifications : Runnable {
    override fun run() = UnlockEvents.dispatch(UnlockSource.REWARDED_FROM_AD)
}
