package unnamed

import java.util.Collections

class ListShuffler constructor(
    val viewModel: EffectsViewModel
) : (List<RemoteModel>) -> Unit {
    override fun invoke(resultList: List<RemoteModel>) {
        // shuffles the received list in place before publishing it
        Collections.shuffle(resultList as MutableList<RemoteModel>)
        viewModel.favorites.value = resultList
    }
}
