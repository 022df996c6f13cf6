package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplateFrameBitmapParseJob(
    private val viewModel: EditorViewModel2
) {
    operator fun invoke() {
        Log.d(
            "TemplateEditViewModel",
            "parseTemplateFrameBitmap: ${viewModel.template?.frameFileName()}"
        )
        val dir = viewModel.templateDirectory()
        // Unlike the log line above, this throws when no template is set.
        val templateFrame = viewModel.template!!
        val (rotation, result) = BitmapUtils.decodeFileWithRotation("$dir/${templateFrame.frameFileName()}")
        val state = viewModel.state

        if (result == null) {
            viewModel.onFrameBitmapParseFailed()
            state.value = EditorViewModel2.State.TEMPLATE_FRAME_BITMAP_PARSE_ERROR
            return
        }

        viewModel.frameRotation = rotation
        viewModel.frameBitmap.value = result
        state.value = EditorViewModel2.State.TEMPLATE_FRAME_BITMAP_PARSE_SUCCESS
        // The background parse starts only after the frame decoded; a failed frame returns early
        // and never launches it.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            TemplateBackgroundBitmapParseJob(viewModel).invoke()
        }
    }
}
