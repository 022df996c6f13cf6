package unnamed

import android.graphics.Bitmap

/**
 * Bound reference to TemplateEditFragment.onFilePick(String, String); the receiver must be that
 * fragment.
 */
class FilePickAdapter(receiver: Any?) :
    FunctionReferenceBase(
        2,
        receiver,
        TemplateEditFragment::class.java,
        "onFilePick",
        "onFilePick(Ljava/lang/String;Ljava/lang/String;)V"
    ), TwoArgFunction {
    override fun invoke(first: Any?, second: Any?): Any? {
        val filePath = first as String
        val fileName = second as String
        val fragment = this.receiver as TemplateEditFragment
        PickHistory.add(PickType.SINGLE_PHOTO_PICK)
        val viewModel = fragment.viewModel
        fragment.viewModel.filePath = filePath
        val context = fragment.context
        // With no context attached, a null bitmap is set instead of decoding.
        viewModel.setBitmap(
            if (context != null) BitmapLoader.decode(1920, context, filePath).second as Bitmap? else null,
            true
        )
        TemplateCallbacks.listener?.onImagePicked()
        return UnitValue.INSTANCE
    }
}
