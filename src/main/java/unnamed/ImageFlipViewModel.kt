package unnamed

import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.graphics.Bitmap
import android.graphics.Matrix

class ImageFlipViewModel : ViewModel() {

	// UI State
	val isProcessing = MutableValue(false)
	val isFlippedHorizontal = MutableValue(false)
	val isFlippedVertical = MutableValue(false)
	val isRotating = MutableValue(false)
	val sourceBitmap = MutableValue<Bitmap>()
	val resultBitmap = MutableValue<Bitmap>()
	val isSaving = MutableValue(false)
	val hasResult = MutableValue<Boolean>()

	val isLoadingBitmap = MutableValue(false)

	// The add-image screen (AddImageFragment): the second photo has come; the photo picker is
	// open; the saved (blended) photo, and true once it is there.
	val hasImage = MutableValue(false)
	val pickerVisible = MutableValue(false)
	val bitmap = MutableValue<Bitmap>()
	val isSaved = MutableValue(false)

	private var lastFlipMode: Int = -1

	fun flipImage(mode: Int) { // 1 for horizontal, otherwise vertical
		// Without a result bitmap there is nothing to flip, and no state is changed.
		val currentBitmap = resultBitmap.getValue() ?: return

		isLoadingBitmap.setValue(true)
		hasResult.setValue(false)
		lastFlipMode = mode
		ShapeMath.createScope().launch { ioThenMain(
			callback = { result: Bitmap? ->
				result?.let { bitmap ->
					resultBitmap.setValue(bitmap)
					// The flags reset only for a non-null result.
					hasResult.setValue(true)
					isLoadingBitmap.setValue(false)
				}
			},
			work = {
				val matrix = Matrix().apply {
					// For horizontal flip: x = -1 * x
					// For vertical flip: y = -1 * y
					val scaleX = if (mode == 1) -1f else 1f
					// Any mode other than 1 flips vertically.
					val scaleY = if (mode == 1) 1f else -1f

					// Scale around center point
					val centerX = currentBitmap.width / 2f
					val centerY = currentBitmap.height / 2f
					// Scaling by -1 around the centre maps x to width - x. For example, with width
					// 100, x=10 becomes 90, so the image stays in bounds.
					postScale(scaleX, scaleY, centerX, centerY)
				}

				Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.width, currentBitmap.height, matrix, true)
			}
		) }
	}
}

/** The add-image screen's view model (SaveImageTask). */
typealias AddImageViewModel = ImageFlipViewModel
