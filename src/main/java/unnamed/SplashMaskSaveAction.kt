/*
 * Starts saving the splash effect. It reads the splash view's mask bitmaps, matrices, modes and
 * paints, stores them on the fragment as a SplashProcessing state, then launches ioThenMain with a
 * save lambda and a BitmapConsumer3 for the view model. Matrices are copied with the Matrix copy
 * constructor, so later changes to the view's matrices do not alter the saved values. Timestamped
 * cache paths under EffectModuleLoader.authKey name the mask and manual colour files.
 */
package unnamed

import android.graphics.Matrix
import kotlinx.coroutines.launch

class SplashMaskSaveAction(
    private val fragment: SplashEffectFragment
) : (Unit) -> Unit {


    override fun invoke(u: Unit) {
        fragment.apply {
            val viewModel = getViewModel()

            // Does nothing unless the fragment is added and neither detached nor being removed.
            if (isAdded && !isDetached && !isRemoving) {
                // Each path makes its own currentTimeMillis call, so the mask and colour file
                // names can differ by a millisecond.
                val maskPath =
                    EffectModuleLoader.authKey + "/cache/splash_mask_" + System.currentTimeMillis() + ".png"
                val manualColorPath =
                    EffectModuleLoader.authKey + "/cache/splash_manualColor_" + System.currentTimeMillis() + ".png"
                val colorPair = viewModel.colorPair

                val splashView = binding.splashView

                val shapeMode = splashView.shapeMode

                val isBorderOn = splashView.borderVisible

                val invertEnabled = splashView.invertedMode

                val matrix1 = splashView.matrix

                val transformationMatrix = Matrix(matrix1)

                val borderMatrix = splashView.borderMatrix

                val borderMatrix2 = Matrix(borderMatrix)

                val savedMatrix2 = savedImageMatrix

                val state = Matrix(savedMatrix2)

                val paintList = splashView.paintList

                // previewBitmap must hold a bitmap here, since a null value throws. previewSize is
                // the longer side; for example, 1080×1920 gives 1920.
                val previewWidth =
                    viewModel.previewBitmap.value!!.width

                val previewSize =
                    maxOf(previewWidth, viewModel.previewBitmap.value!!.height)

                stateHolder = SplashProcessing(
                    maskPath,
                    manualColorPath,
                    colorPair,
                    shapeMode,
                    isBorderOn,
                    invertEnabled,
                    transformationMatrix,
                    borderMatrix2,
                    state,
                    paintList,
                    previewSize
                )

                val maskBitmap = splashView.maskBitmap

                val manualMask = splashView.transparentBitmap

                val originalBitmap = viewModel.bitmapPair.value

                // The lambda gets its own fresh matrix copies rather than those stored in
                // stateHolder, so the two snapshots are separate objects.
                val callback = SaveImageSuspendLambda(
                    viewModel = viewModel,
                    shapeMode = splashView.shapeMode,
                    matrixState = Matrix(savedImageMatrix),
                    borderMatrix = Matrix(splashView.borderMatrix),
                    transformationMatrix = Matrix(splashView.matrix),
                    invertEnabled = splashView.invertedMode,
                    paintList = splashView.paintList,
                    borderVisible = splashView.borderVisible,
                    originalBitmap = originalBitmap,
                    maskBitmap = maskBitmap,
                    manualMask = manualMask,
                    manualColorPath = manualColorPath,
                    maskPath = maskPath
                )

                val callback2 = BitmapConsumer3(viewModel)

                ShapeMath.createScope().launch { ioThenMain(callback, callback2) }


                // Logged right after the launch, without waiting for the save to finish.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
            }
        }

    }
}
