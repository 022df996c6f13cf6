/*
 * Decodes the file at the resolved image path into a Bitmap. It returns null when decoding fails
 * or throws.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class DecodeBitmapCoroutine(
	private val path: String
) : suspend () -> Bitmap? {
	override suspend fun invoke(): Bitmap? {
		var bitmap: Bitmap? = null
		try {
			bitmap = BitmapFactory.decodeFile(AppUtils.resolveImagePath(path))
		} catch (e: Exception) {
		}
		return bitmap
	}
	
}
