package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * The neon save, once the neon is ready: the layers shown (the neon behind the person, the person,
 * the neon in front) are drawn on the photo off the main thread, with the record that replays them
 * on the full-size photo kept in neonProcessor; the result comes back through resultBitmap.
 */
class NeonSaveAction(private val fragment: NeonEffectFragment) : (Unit?) -> Unit {
    override fun invoke(u: Unit?) {
        fragment.apply {
            // Does nothing unless the fragment is added and neither detached nor being removed.
            if (!isAdded || isDetached || isRemoving) return
            val viewModel = getViewModel()
            val photo = viewModel.processedBitmap.value ?: return
            val view = binding.neonEffectView
            val item = viewModel.selectedModel
            // Copies, so later gestures on the views cannot change what is saved.
            val drawMatrix = Matrix(view.matrix)
            val imageMatrix = Matrix(binding.zoomView.imageMatrix)
            val paint = Paint(view.paint)
            neonProcessor = NeonProcessor(
                item?.let { "${EffectModuleLoader.authKey}/${it.thumbnail}" },
                item?.let { "${EffectModuleLoader.authKey}/${it.preview}" },
                viewModel.categoryName,
                Matrix(drawMatrix),
                Matrix(imageMatrix),
                Paint(paint),
                max(photo.width, photo.height)
            )
            viewModel.isProcessing.value = true
            // The drawing recycles the layers it gets, so it gets copies of the shown ones.
            val front = view.neonFront?.takeUnless { it.isRecycled }?.copy(Bitmap.Config.ARGB_8888, false)
            val back = view.neonBack?.takeUnless { it.isRecycled }?.copy(Bitmap.Config.ARGB_8888, false)
            val task = NeonSaveImageTask(viewModel, front, back, drawMatrix, imageMatrix, paint)
            val callback = NeonBitmapCallback(viewModel)
            ShapeMath.createDefaultScope().launch { ioThenMain(task) { callback(it) } }
        }
    }
}
