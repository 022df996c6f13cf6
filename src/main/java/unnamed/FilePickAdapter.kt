/*
 * Handles a picked photo. It records filePath as the view model's current name, decodes the photo
 * with 1920 and its rotation, sets it as the main bitmap, and then stops authProvider.
 */
package unnamed

import android.graphics.Bitmap

class FilePickAdapter(val receiver: Any?) : (String, String) -> Unit {
    override fun invoke(filePath: String, fileName: String) {
        val fragment = this.receiver as TemplateEditFragment
        AnalyticsHelper.addEvent(AnalyticsEvent.SINGLE_PHOTO_PICK)
        val viewModel = fragment.viewModel
        fragment.viewModel.currentName = filePath
        val context = fragment.context
        // Without a context, null is passed as the main bitmap.
        viewModel.changeMainBitmap(
            if (context != null) BitmapUtils.decodeUriWithRotation(1920, context, filePath).second as Bitmap? else null,
            true
        )
        // The host's picker closes once the photo is taken.
        TemplateLoader.authProvider?.stop()
    }
}
