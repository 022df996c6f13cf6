/*
 * Decodes the image file resolved from lastQuery, posts it as resultBitmap, then updates the
 * selected layer's state.
 */
package unnamed

import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel

class OverlayUpdateJob(
	val model: OverlayImageViewModel,
) : suspend () -> Unit {
	override suspend fun invoke() {
		val croppedBitmap = BitmapFactory.decodeFile(AppUtils.resolveImagePath(model.lastQuery))
		model.resultBitmap.postValue(croppedBitmap)
		// Throws if no layer is selected.
		val crrLayer = model.selectedLayer!!
		model.updateLayerState(crrLayer, true, false)
		return Unit
	}
}
