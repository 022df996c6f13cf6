/*
 * Decodes the view model's currentName into its main bitmap and reports success or failure through
 * loadState; on success it also starts the frame parse job.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ParseSelectedImageBitmapJob(
    private val context: Context,
    private val viewModel: TemplateEditViewModel
) {
    fun parse() {
        with(viewModel){
            val bitmap = BitmapUtils.decodeUriWithRotation(1920, context, currentName).second
            // A null bitmap means decoding failed: the old main bitmap is cleared and no frame
            // parse starts.
            if (bitmap == null) {
                clearMainBitmap()
                loadState.postValue(TemplateEditViewModel.EditState.SELECTED_IMAGE_BITMAP_PARSE_ERROR)
            } else {
                changeMainBitmap(bitmap, true)
                loadState.postValue(TemplateEditViewModel.EditState.SELECTED_IMAGE_BITMAP_PARSE_SUCCESS)
                viewModelScope.launch(Dispatchers.Unconfined) {
                    TemplateFrameBitmapParseJob(this@with).invoke()
                }
            }
        }
    }
}
