package unnamed

import com.welvaria.photoeditor.screens.home.data.model.BannerModel

class BannerShuffleCallback(private val viewModel: EffectsViewModel) : ArityFunction(1),
    UnitFunction4 {

    override fun invoke(p1: Any?) {
        // The received list is shuffled in place, then that same list is published.
        val effects = p1 as MutableList<BannerModel>
        effects.shuffle()
        viewModel.effects.value = effects
    }
}
