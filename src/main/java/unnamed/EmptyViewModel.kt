package unnamed

import androidx.lifecycle.ViewModel

/**
 * Adds no members; everything comes from ViewModel.
 */
class EmptyViewModel : ViewModel()
