/*
 * Handles a file picked on the add-image screen. It logs a pick event and loads the second image
 * with ioThenMain in the view model's scope. The result goes to BitmapCallback, and then
 * authKeyStore is stopped.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FilePickHandler(private val addImageFragment: AddImageFragment) : (String, String) -> Unit {
    override fun invoke(filePath: String, fileName: String) {
        addImageFragment.apply {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.SINGLE_PHOTO_PICK)
            val model = getViewModel()
            val block = AddSecondImageCoroutine(
                this,
                filePath
            )
            val onComplete = BitmapCallback(this)
            model.viewModelScope.launch {
                ioThenMain({ block() }, onComplete)
            }
            // This runs right after the launch and does not wait for the load to finish.
            DEModuleLoader.authKeyStore?.stop()
        }
    }
}

/** The add-image screen's name for its picker result (AddImageFragment.setupViews). */
typealias AddImageResultCallback = FilePickHandler
