/*
 * Adds the given selection listener to whichever toolbar callbacks it is invoked with.
 */
package unnamed

class BindViewModelAction(
    private val viewModel: SelectionListener
) : (ToolbarCallbacks) -> Unit {
    override fun invoke(it: ToolbarCallbacks) {
        it.addListener(viewModel)
    }
}
