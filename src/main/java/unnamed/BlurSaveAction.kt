/*
 * Function object that starts saving a blur edit. It proceeds only when the fragment is not
 * already saving, is not cancelled and can save. It then builds two timestamped cache paths and
 * stores a BlurProcessing made from the blur view's state on the fragment. Next it asks the view
 * model to save the bitmaps with the same values and logs a pre-save event. The argument is
 * ignored and the result is always Unit.
 */
package unnamed

import android.graphics.RectF

class BlurSaveAction(private val effectFragment: BlurFragment) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // This guard keeps a second tap from starting another save while one runs or after
        // cancelling.
        if (
            !effectFragment.isSaving
            && !effectFragment.isCancelled
            && effectFragment.canSave()
        ) {
            // currentTimeMillis is read separately for each path, so the two names can differ,
            // e.g. blur_mask_1000.png and blur_image_1001.png.
            val originalImagePath =
                "${EffectModuleLoader.authKey}/cache/blur_mask_${System.currentTimeMillis()}.png"

            val maskImagePath =
                "${EffectModuleLoader.authKey}/cache/blur_image_${System.currentTimeMillis()}.png"

            // The crop rect spans the image container from the origin; a 1080 x 1920 container
            // gives RectF(0, 0, 1080, 1920).
            effectFragment.viewModelFactory = BlurProcessing(
                originalImagePath,
                maskImagePath,
                effectFragment.binding.blurView.isInvertMode,
                effectFragment.binding.blurView.lineRect,
                effectFragment.binding.blurView.lineRotation,
                effectFragment.binding.blurView.paintList,
                effectFragment.binding.blurView.blurType,
                effectFragment.binding.blurView.height.toFloat(),
                effectFragment.binding.blurView.width.toFloat(),
                RectF(
                    0f, 0f,
                    effectFragment.binding.imageContainer.width.toFloat(),
                    effectFragment.binding.imageContainer.height.toFloat()
                )
            )
            val viewModel = effectFragment.getViewModel()
            // The arguments match the BlurProcessing ones in order, height before width, plus the
            // view's mask and blur bitmaps and both paths.
            viewModel.saveBitmap(
                effectFragment.binding.blurView.isInvertMode,
                effectFragment.binding.blurView.lineRect,
                effectFragment.binding.blurView.lineRotation,
                effectFragment.binding.blurView.paintList,
                effectFragment.binding.blurView.blurType,
                effectFragment.binding.blurView.height.toFloat(),
                effectFragment.binding.blurView.width.toFloat(),
                RectF(
                    0f, 0f,
                    effectFragment.binding.imageContainer.width.toFloat(),
                    effectFragment.binding.imageContainer.height.toFloat()
                ),
                effectFragment.binding.blurView.maskBitmap,
                effectFragment.binding.blurView.blurBitmap,
                originalImagePath,
                maskImagePath
            )
            // Logged as soon as saveBitmap returns, whether or not the save has finished.
            AnalyticsEventLogger.addEvent(AnalyticsEvent.PRE_SAVE)
        }
        return Unit
    }
}
