package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import kotlin.math.max

/**
 * Called with Unit; snapshots the drip view's geometry into dripProcessing, then starts drip
 * processing with the same values.
 */
class DripEffectUpdater(fragment: DripEffectFragment): (Unit) -> Unit {
    private val fragment: DripEffectFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(p1: Unit) {
        // requireContext() throws when the fragment is not added, so nothing runs unless the
        // fragment is attached and its state is not saved.
        if(!fragment.isStateSaved && !fragment.isDetached && fragment.isAdded){
            val maskPath = fragment.viewModel.maskPath
            val dripPath = fragment.viewModel.dripPath
            val bgPath = fragment.viewModel.bgPath

            val bank = fragment.binding!!.stickerView.bank

            // Each rect and the image matrix are copied, so later edits to the view do not change
            // this snapshot.
            fragment.dripProcessing = DripProcessingModel(
                maskPath,
                dripPath,
                bgPath,
                bank,
                RectF(fragment.binding!!.dripView.maskRect),
                RectF(fragment.binding!!.dripView.dripRect),
                RectF(fragment.binding!!.dripView.outerDripRect),
                RectF(fragment.binding!!.dripView.bgRect),
                fragment.binding!!.dripView.maskCenter,
                fragment.binding!!.dripView.maskRotateAngle,
                fragment.binding!!.dripView.rotateAngle,
                fragment.binding!!.dripView.bgRotateAngle,
                Matrix(fragment.binding!!.imageView.imageMatrix),
                fragment.binding!!.dripView.bgColor,
                max(fragment.viewModel.sourceBitmap.value!!.width, fragment.viewModel.sourceBitmap.value!!.height),
                RectF(fragment.binding!!.dripView.imageContainer)
            )

            //start Image processing here

            val viewModel = fragment.viewModel
            val context = fragment.requireContext()
            val binding = fragment.binding!!
            val maskBitmap: Bitmap = binding.dripView.maskBitmap
            val dripBitmap: Bitmap = binding.dripView.dripBitmap
            val bgBitmap: Bitmap = binding.dripView.bgBitmap
            val bk =  fragment.binding!!.stickerView.bank
            viewModel.processDrip(
                context,
                RectF(fragment.binding!!.dripView.maskRect),
                RectF(fragment.binding!!.dripView.dripRect),
                RectF(fragment.binding!!.dripView.outerDripRect),
                RectF(fragment.binding!!.dripView.bgRect),
                fragment.binding!!.dripView.maskRotateAngle,
                fragment.binding!!.dripView.rotateAngle,
                fragment.binding!!.dripView.bgRotateAngle,
                Matrix(fragment.imageMatrix),
                fragment.binding!!.dripView.bgColor,
                fragment.binding!!.dripView.maskCenter,
                fragment.binding!!.dripView.imageContainer,
                maskBitmap,
                dripBitmap,
                bgBitmap,
                bk
            )

            // Logged only after processDrip has returned.
            AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
        }
    }


}
