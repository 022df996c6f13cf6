package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import kotlinx.coroutines.launch

/**
 * The drip save's second step (DispatchClickListener 6), run once processing has ended
 * (DripSaveImageJob). The composition on dripView and stickerView is kept as a DripProcessing, the
 * step the final save replays on the full-size photo (from the mask file and the chosen style and
 * background files), and the preview result is drawn from the views' own bitmaps. The result
 * lands in resultBitmap, whose observer (ViewCallbackDispatcher 7) hands it to the editor with
 * that step.
 */
class DripSaveCallback(private val fragment: DripEffectFragment) : (Unit) -> Unit {

    override fun invoke(u: Unit) {
        fragment.apply {
            // Does nothing unless the fragment is added and neither detached nor being removed.
            if (!isAdded || isDetached || isRemoving) return
            val viewModel = getViewModel()
            // Without a photo there is nothing to draw on.
            val preview = viewModel.previewBitmap.value ?: return
            val dripView = binding.dripView
            // Copies, so later gestures on the views cannot change what this save captured.
            val stickers = LinkedHashMap(binding.stickerView.getBank())
            val maskRect = RectF(dripView.maskRect)
            val dripRect = RectF(dripView.dripRect)
            val clearRect = RectF(dripView.outerDripRect)
            val bgRect = RectF(dripView.bgRect)
            val maskCenter = PointF(dripView.maskCenter.x, dripView.maskCenter.y)
            val touchMatrix = Matrix(imageMatrix)
            val container = RectF(dripView.imageContainer)
            val maskAngle = dripView.maskRotateAngle
            val dripAngle = dripView.rotateAngle
            val bgAngle = dripView.bgRotateAngle
            val bgColor = dripView.bgColor
            // The longer side of the photo. For example, 1080x1920 gives 1920.
            val maxDim = maxOf(preview.width, preview.height)

            dripEffectAdapter = DripProcessing(
                viewModel.currentPath, viewModel.selectedStyle, viewModel.selectedDrawable, stickers,
                maskRect, dripRect, clearRect, bgRect, maskCenter, maskAngle, dripAngle, bgAngle,
                touchMatrix, bgColor, maxDim, container
            )

            // drawDrip recycles the layers it is given, so it gets copies and the views keep theirs.
            val mask = dripView.maskBitmap?.takeIf { !it.isRecycled }?.copy(Bitmap.Config.ARGB_8888, true)
            val drip = dripView.dripBitmap?.takeIf { !it.isRecycled }?.copy(Bitmap.Config.ARGB_8888, true)
            val bg = dripView.bgBitmap?.takeIf { !it.isRecycled }?.copy(Bitmap.Config.ARGB_8888, true)
            val context = requireContext().applicationContext

            ShapeMath.createScope().launch {
                ioThenMain({
                    viewModel.saveImage(
                        context, stickers, maskRect, dripRect, clearRect, bgRect, maskCenter,
                        maskAngle, dripAngle, bgAngle, touchMatrix, bgColor, container, mask, drip, bg
                    )
                }, BitmapResultHandler3(viewModel))
            }

            // Logged as soon as the save is launched, before it finishes or fails.
            AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
        }
    }
}
