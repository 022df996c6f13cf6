package unnamed

import androidx.lifecycle.ViewModel

/**
 * Takes no arguments and adds nothing to ViewModel.
 */
class EmptyViewHolder() : ViewModel() {}
