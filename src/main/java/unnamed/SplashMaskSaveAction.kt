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
                // Each save gets its own timestamped file names, so repeated saves never overwrite
                // each other. The two paths read the clock separately, so their timestamps can
                // differ.
                val maskPath =
                    EffectModuleLoader.authKey + "/cache/splash_mask_" + System.currentTimeMillis() + ".png"
                val manualColorPath =
                    EffectModuleLoader.authKey + "/cache/splash_manualColor_" + System.currentTimeMillis() + ".png"
                val colorPair = viewModel.colorPair

                val splashView = binding.splashView

                val isShapeMode = splashView.shapeMode

                val shapeMode = isShapeMode

                val isBorderOn = splashView.borderVisible
                val hasSharesEnabled = isBorderOn

                val isInvertMode = splashView.invertedMode

                val invertEnabled = isInvertMode

                val matrix1 = splashView.matrix

                // Matrix(src) copies the matrix, so later gestures on the view cannot change the
                // state captured for this save.
                val transformationMatrix = Matrix(matrix1)

                val borderMatrix = splashView.borderMatrix

                val borderMatrix2 = Matrix(borderMatrix)

                val savedMatrix2 = savedImageMatrix

                val state = Matrix(savedMatrix2)

                val paintList = splashView.paintList

                // Throws if previewBitmap has no value yet.
                val maskType =
                    viewModel.previewBitmap.value!!.width

                // Keeps the longer side of the preview. For example, 1080x1920 gives 1920.
                val previewBitmaps =
                    maxOf(maskType, viewModel.previewBitmap.value!!.height)

                stateHolder = SplashProcessing(
                    maskPath,
                    manualColorPath,
                    colorPair,
                    shapeMode,
                    hasSharesEnabled,
                    invertEnabled,
                    transformationMatrix,
                    borderMatrix2,
                    state,
                    paintList,
                    previewBitmaps
                )

                val value = viewModel

                val maskBitmap = splashView.maskBitmap

                val manualMask = splashView.transparentBitmap

                val originalBitmap = viewModel.bitmapPair.value

                // Takes its own fresh matrix copies from the view instead of reusing the ones
                // given to SplashProcessor.
                val callback = SaveImageSuspendLambda(
                    viewModel = value,
                    shapeMode = splashView.shapeMode,
                    matrixState = Matrix(savedImageMatrix),
                    matrixCopy = Matrix(splashView.borderMatrix),
                    transformationMatrix = Matrix(splashView.matrix),
                    invertEnabled = splashView.invertedMode,
                    paintList = splashView.paintList,
                    hasRepaired = splashView.borderVisible,
                    originalBitmap = originalBitmap,
                    maskBitmap = maskBitmap,
                    manualMask = manualMask,
                    manualColorPath = manualColorPath,
                    maskPath = maskPath
                )

                val callback2 = BitmapConsumer3(value)

                ShapeMath.createScope().launch { ioThenMain(callback, callback2) }


                // Logged as soon as the save is launched, before it finishes or fails.
                AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
            }
        }

    }
}
