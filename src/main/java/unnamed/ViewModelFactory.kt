/*
 * Creates view models with the Application injected; SaveImageViewModel is the only class it
 * builds.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel > create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself returns a
        // SaveImageViewModel; any other class throws.
        if (modelClass.isAssignableFrom(SaveImageViewModel::class.java)) {
            return SaveImageViewModel(application = application) as T
        } else {
            throw IllegalArgumentException("Unknown view model class!")
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The extras are ignored.
        return create(modelClass)
    }
}
