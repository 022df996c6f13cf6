package unnamed

/**
 * An effect screen that holds back an action until its item is unlocked; ActionClickListener's
 * last branch runs it (pendingProducer). Only the members that branch calls. No screen of this
 * version implements it: each keeps its held-back action itself (DripEffectFragment,
 * NeonEffectFragment, OverlayImageFragment: pendingRunnable; LightfxImageFragment,
 * CutoutScreenFragment: pendingAction).
 */
interface EffectFragment {
    fun getViewModel(): Any?
    val pendingProducer: (() -> Unit)?
}
