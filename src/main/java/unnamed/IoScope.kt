package unnamed

import androidx.lifecycle.ViewModel

/**
 * Declares no members; only a concrete subclass of ViewModel.
 */
class IoScope : ViewModel()

/** The position panel's view model: it too keeps nothing. */
typealias FitPositionViewModel = IoScope
