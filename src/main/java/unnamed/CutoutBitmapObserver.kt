/*
 * Pushes bitmap pairs from the fragment's view model into its cutOutBgView. observe restarts the
 * collection each time the view lifecycle reaches STARTED and cancels it when the lifecycle drops
 * below that state. Every emitted pair goes to ApplyBitmapsJob, with a null pair turned into two
 * nulls. That job assigns both bitmaps and fits each non-null one, centered, inside the view's
 * measured size through its own matrix. It then publishes the back image's scaled size in
 * sizeState and redraws the view.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.math.min

class CutoutBitmapObserver(
    private val fragment: CutoutScreenFragment
) {
    /**
     * Does not return until the view lifecycle is destroyed, so it should be launched rather than
     * awaited.
     */
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectBitmapsJob(
                fragment
            ).invoke()
        }
    }

    class CollectBitmapsJob(
        private val fragment: CutoutScreenFragment
    ) {
        suspend fun invoke() {
            fragment.viewModel.bitmapPairState.collect { bitmapsPair ->
                ApplyBitmapsJob(fragment, bitmapsPair ?: Pair2(null, null)).invoke()
            }
        }

        class ApplyBitmapsJob(
            private val fragment: CutoutScreenFragment,
            private val bitmapsPair: Pair2<Bitmap?, Bitmap?>
        ) {
            suspend fun invoke() {
                val binding = fragment.requireBinding()
                val (frontBitmap, backBitmap) = bitmapsPair

                // Bitmaps are assigned even when null, but a null bitmap leaves its matrix from
                // the previous pair untouched.
                binding.cutOutBgView.frontBitmap = frontBitmap
                binding.cutOutBgView.backBitmap = backBitmap

                // fit the front bitmap centered inside the view
                if (frontBitmap != null) {
                    binding.cutOutBgView.frontMatrix.apply {
                        reset()
                        // If the view has not been measured yet, its width and height are 0, which
                        // gives scale 0 and a collapsed image.
                        val scaleX =
                            binding.cutOutBgView.measuredWidth / frontBitmap.width.toFloat()
                        val scaleY =
                            binding.cutOutBgView.measuredHeight / frontBitmap.height.toFloat()
                        // Taking the smaller ratio fits the whole image: a 2000x1000 bitmap in a
                        // 1000x800 view gives scale 0.5, size 1000x500, left 0 and top 150.
                        val scale = min(scaleX, scaleY)
                        val frontW = frontBitmap.width * scale
                        val frontH = frontBitmap.height * scale
                        val viewCenterX = binding.cutOutBgView.measuredWidth / 2f
                        val viewCenterY = binding.cutOutBgView.measuredHeight / 2f
                        val imageCenterX = frontW / 2
                        val imageCenterY = frontH / 2
                        val left = viewCenterX - imageCenterX
                        val top = viewCenterY - imageCenterY
                        reset()
                        postScale(scale, scale)
                        postTranslate(left, top)
                    }
                }
                // fit the back bitmap centered inside the view and publish its scaled size
                if (backBitmap != null) {
                    binding.cutOutBgView.bgMatrix.apply {
                        reset()
                        val scaleX =
                            binding.cutOutBgView.measuredWidth / backBitmap.width.toFloat()
                        val scaleY =
                            binding.cutOutBgView.measuredHeight / backBitmap.height.toFloat()
                        val scale = min(scaleX, scaleY)
                        val bgW = backBitmap.width * scale
                        val bgH = backBitmap.height * scale
                        val viewCenterX = binding.cutOutBgView.measuredWidth / 2f
                        val viewCenterY = binding.cutOutBgView.measuredHeight / 2f
                        val imageCenterX = bgW / 2
                        val imageCenterY = bgH / 2
                        val left = viewCenterX - imageCenterX
                        val top = viewCenterY - imageCenterY
                        reset()
                        postScale(scale, scale)
                        postTranslate(left, top)
                        // Sizes are truncated toward zero, and only the back image reports its
                        // size.
                        binding.cutOutBgView.sizeState.value = Pair2(bgW.toInt(), bgH.toInt())
                    }
                }
                // Requests a redraw even when both bitmaps are null.
                binding.cutOutBgView.invalidate()
            }
        }
    }
}
