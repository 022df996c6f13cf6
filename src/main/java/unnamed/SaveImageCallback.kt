package unnamed

import android.graphics.Bitmap

/**
 * The add-image save's end (DispatchClickListener 3 runs SaveImageTask, then this on the main
 * thread): the blended photo goes to the view model and isSaved tells the screen (MultiCallback 6)
 * to hand it to the editor.
 */
class SaveImageCallback(private val viewModel: AddImageViewModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        viewModel.bitmap.value = result as? Bitmap
        viewModel.isSaved.value = true
    }
}
