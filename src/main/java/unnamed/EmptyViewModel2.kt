package unnamed

import androidx.lifecycle.ViewModel

/**
 * Declares no members of its own. All behaviour comes from ViewModel.
 */
class EmptyViewModel2 : ViewModel()
