/*
 * Shuffles the received effect list in place and publishes it as the view model's effects.
 */
package unnamed

class BannerShuffleCallback(private val viewModel: EffectsViewModel) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val effects = p1 as MutableList<EffectItem2>
        effects.shuffle()
        viewModel.effects.value = effects
    }
}
