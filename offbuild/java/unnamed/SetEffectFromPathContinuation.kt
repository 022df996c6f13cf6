package unnamed

import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel
import kotlin.coroutines.Continuation

class SetEffectFromPathContinuation(
	val model: OverlayImageViewModel,
	completion: Continuation<Any?>?
) : ContinuationImpl2(1, completion),
	Function1<Continuation<Any?>, Any?> {
	override operator fun invoke(completion: Continuation<Any?>): Any? {
		// Each call builds a new instance bound to the given completion and runs the body at once.
		return SetEffectFromPathContinuation(model, completion).invokeSuspend(Unit)
	}

	override fun invokeSuspend(instance: Any?): Any? {
		// The path joins the base path and the selected layer's label; a null result from
		// decodeFile is posted as is.
		model.lastQuery = AppUtils.resolveImagePath("${AppSettings.basePath}/${model.selectedLayer?.label}")
		val croppedBitmap = BitmapFactory.decodeFile(model.lastQuery)
		model.resultBitmap.postValue(croppedBitmap)
		// Throws if no layer is selected, after the bitmap was already posted.
		val crrLayer = model.selectedLayer!!
		model.updateLayerState(crrLayer, true, false)
		return Unit
	}
}
