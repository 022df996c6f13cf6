package unnamed

import androidx.lifecycle.ViewModel

/** The app's name for AndroidX's ViewModel, the base of its view models. */
typealias BaseViewModel2 = ViewModel
