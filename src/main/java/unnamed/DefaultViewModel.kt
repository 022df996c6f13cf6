package unnamed

import androidx.lifecycle.ViewModel

/**
 * Has no members of its own; everything comes from ViewModel.
 */
class DefaultViewModel : ViewModel()
