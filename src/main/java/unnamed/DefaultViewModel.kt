package unnamed

import androidx.lifecycle.ViewModel

/**
 * Has no members of its own; everything comes from BaseViewModel2.
 */
class DefaultViewModel : BaseViewModel2()
