/*
 * Handles the save tap on the drip editor. It first builds a DripProcessing from the drip view's
 * current geometry and the view model's selected paths, and stores it in dripEffectAdapter. It
 * then reads the same kind of geometry again, together with the view's bitmaps and sticker bank,
 * and hands it to viewModel.saveImage. It also logs a PRE_SAVE event. Nothing happens unless the
 * fragment is attached and has not saved its state.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Called with Unit; snapshots the drip view's geometry into dripEffectAdapter, then starts drip
 * processing with the same values. The rects are the view's getters: relative to imageContainer,
 * as DripProcessing.drawDrip scales them (the fields are in view coordinates).
 */
class DripSaveCallback(fragment: DripEffectFragment): (Unit) -> Unit {
    private val fragment: DripEffectFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(p1: Unit) {
        // requireContext and the binding reads below rely on this check; when it fails, the tap is
        // ignored without logging.
        if(!fragment.isStateSaved && !fragment.isDetached && fragment.isAdded){
            val maskPath = fragment.getViewModel().currentPath
            val dripPath = fragment.getViewModel().selectedStyle
            val bgPath = fragment.getViewModel().selectedDrawable

            // The sticker bank is read once here for the adapter and again below for saveImage.
            val bank = fragment.binding!!.stickerView.getBank()

            // Each rect and the matrix are copied, so later changes in the view do not alter the
            // stored adapter. maskCenter is passed as the view's own object. The second-to-last
            // argument is the preview's longer side: a 1080x1920 preview gives 1920. The !! on
            // previewBitmap.value throws if no preview is loaded.
            fragment.dripEffectAdapter = DripProcessing(
                maskPath,
                dripPath,
                bgPath,
                bank,
                RectF(fragment.binding!!.dripView.getMaskRect()),
                RectF(fragment.binding!!.dripView.getDripRect()),
                RectF(fragment.binding!!.dripView.getOuterDripRect()),
                RectF(fragment.binding!!.dripView.getBgRect()),
                fragment.binding!!.dripView.maskCenter,
                fragment.binding!!.dripView.maskRotateAngle,
                fragment.binding!!.dripView.rotateAngle,
                fragment.binding!!.dripView.bgRotateAngle,
                Matrix(fragment.binding!!.imageView.imageMatrix),
                fragment.binding!!.dripView.bgColor,
                max(fragment.getViewModel().previewBitmap.value!!.width, fragment.getViewModel().previewBitmap.value!!.height),
                RectF(fragment.binding!!.dripView.imageContainer)
            )

            //start Image processing here

            val viewModel = fragment.getViewModel()
            val context = fragment.requireContext()
            val binding = fragment.binding!!
            // Any of these bitmaps may be null; they go to saveImage as they are.
            val maskBitmap: Bitmap? = binding.dripView.maskBitmap
            val dripBitmap: Bitmap? = binding.dripView.dripBitmap
            val bgBitmap: Bitmap? = binding.dripView.bgBitmap
            val bk =  fragment.binding!!.stickerView.getBank()
            // The view's values are read here, at the tap, with the bitmaps above; only the work
            // runs on IO.
            val maskRect = RectF(binding.dripView.getMaskRect())
            val dripRect = RectF(binding.dripView.getDripRect())
            val outerDripRect = RectF(binding.dripView.getOuterDripRect())
            val bgRect = RectF(binding.dripView.getBgRect())
            // A fresh PointF, so the coroutine keeps the tap-time center even if the view later
            // changes its point.
            val maskCenter = PointF(binding.dripView.maskCenter.x, binding.dripView.maskCenter.y)
            val maskRotateAngle = binding.dripView.maskRotateAngle
            val rotateAngle = binding.dripView.rotateAngle
            val bgRotateAngle = binding.dripView.bgRotateAngle
            // This copies the fragment's imageMatrix, while the adapter above copied the image
            // view's matrix.
            val imageMatrix = Matrix(fragment.imageMatrix)
            val bgColor = binding.dripView.bgColor
            val imageContainer = RectF(binding.dripView.imageContainer)
            // ioThenMain takes saveImage as the work and BitmapResultHandler3, built on the same
            // view model, as the receiver of its result. The captured locals are the coroutine's
            // only link to the view.
            ShapeMath.createScope().launch {
                ioThenMain({ viewModel.saveImage(
                context,
                bk,
                maskRect,
                dripRect,
                outerDripRect,
                bgRect,
                maskCenter,
                maskRotateAngle,
                rotateAngle,
                bgRotateAngle,
                imageMatrix,
                bgColor,
                imageContainer,
                maskBitmap,
                dripBitmap,
                bgBitmap
            ) }, BitmapResultHandler3(viewModel))
            }

            // Logged once the save is launched.
            AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
        }
    }


}
