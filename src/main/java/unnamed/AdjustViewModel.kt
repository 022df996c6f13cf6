package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The adjust tools' lists: the adjust items, and the tint colours for highlights and shadows.
 * The same view model as ResultsViewModel (the name the Java hubs use; adjustItems/highlightColors/
 * shadowColors are its items/topItems/bottomItems).
 */
typealias AdjustViewModel = ResultsViewModel
