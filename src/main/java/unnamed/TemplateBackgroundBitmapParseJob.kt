package unnamed

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * The last step of loading a template (after TemplateFrameBitmapParseJob): decodes the template's
 * background, when its info.json names one, and posts TEMPLATE_BACKGROUND_BITMAP_PARSE_SUCCESS,
 * the state the editor shows the template on. A named background that cannot be decoded is an
 * error; a template without one goes on with no background.
 */
class TemplateBackgroundBitmapParseJob(
    private val viewModel: TemplateEditViewModel
) {
    operator fun invoke() {
        val fileName = viewModel.bitmapLoader?.backgroundFileName()
        if (fileName.isNullOrEmpty()) {
            viewModel.backgroundBitmap.postValue(null)
        } else {
            val path = "${viewModel.templateDirectory()}/$fileName"
            val background = if (File(path).exists()) BitmapFactory.decodeFile(path) else null
            if (background == null) {
                viewModel.onTemplateLoaded()
                viewModel.loadState.postValue(TemplateEditViewModel.EditState.TEMPLATE_BACKGROUND_BITMAP_PARSE_ERROR)
                return
            }
            viewModel.backgroundBitmap.postValue(background)
        }
        viewModel.onTemplateLoaded()
        // Set on the main thread behind the bitmaps posted before it: a posted state would join a
        // state post still pending and reach the editor before its bitmaps are in.
        Handler(Looper.getMainLooper()).post {
            viewModel.loadState.value = TemplateEditViewModel.EditState.TEMPLATE_BACKGROUND_BITMAP_PARSE_SUCCESS
        }
    }
}
