/*
 * Decodes a template's frame image in the background and reports the result through the view
 * model's LiveData. On success it starts the background image parse; on failure it posts an error
 * state and stops.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplateFrameBitmapParseJob(
    private val viewModel: TemplateEditViewModel
) {
    operator fun invoke() {
        Log.d(
            "TemplateEditViewModel",
            "parseTemplateFrameBitmap: ${viewModel.bitmapLoader?.frameFileName()}"
        )
        val dir = viewModel.templateDirectory()
        val templateFrame = viewModel.bitmapLoader!!
        // The file path is the template directory joined to the frame file name, and the decode
        // returns both the rotation and the bitmap, which may be null.
        val (rotation, result) = BitmapUtils.decodeFileWithRotation("$dir/${templateFrame.frameFileName()}")
        val state = viewModel.loadState

        if (result == null) {
            viewModel.onFrameBitmapParseFailed()
            state.postValue(TemplateEditViewModel.EditState.TEMPLATE_FRAME_BITMAP_PARSE_ERROR)
            return
        }

        // frameRotation is set before the post. postValue delivers later on the main thread, so
        // the rotation is already in place when frameBitmap observers run.
        viewModel.frameRotation = rotation
        viewModel.frameBitmap.postValue(result)
        state.postValue(TemplateEditViewModel.EditState.TEMPLATE_FRAME_BITMAP_PARSE_SUCCESS)
        // The background parse starts only after the frame has decoded successfully, so the two
        // parses always run in that order.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            TemplateBackgroundBitmapParseJob(viewModel).invoke()
        }
    }
}
