/*
 * Wires an AddImageFragment once it reports ready. It observes the view model's items and state
 * for the view's lifetime, hooks the apply, undo and redo buttons and the image view's listeners,
 * then defers padding setup.
 */
package unnamed

fun initAfterPick(fragment: AddImageFragment) {
    if (!fragment.isReady()) {
        return
    }

    fragment.viewModel.items.observe(fragment.viewLifecycleOwner) { loadBackgrounds(it, fragment) }
    fragment.viewModel.state.observe(fragment.viewLifecycleOwner) { showScreenState(it, fragment) }
    val binding = fragment.binding as FragmentAddImageBinding
    binding.applyButton.setOnClickListener { onApplyClick(fragment) }
    binding.addImageView.apply {
        callback = fragment.viewListener
        history.listener = fragment.toolsStateListener
    }

    binding.undoButton.setOnClickListener { onUndo(fragment) }
    binding.redoButton.setOnClickListener { onRedo(fragment) }

    // Posted to the content layout's queue, so initPaddings runs later on the UI thread rather
    // than during this setup.
    binding.contentLayout.post { initPaddings(fragment) }
}
