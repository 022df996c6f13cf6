package unnamed

import android.content.Context
import android.graphics.Bitmap

/**
 * One recorded edit step. The editors keep these on their undo and redo stacks and replay them,
 * in order, on the full-size bitmap when the picture is saved (SaveImageViewModel.applyFilters).
 *
 * type tells the kind of step: 1 crop, 3 flip, 5 GPU filter, 7 light fx, 19 drip, 20 a step whose
 * result must be saved as PNG, and so on; each subclass passes its own.
 */
abstract class ImageProcessor(@JvmField val type: Int) {

    /**
     * Applies this step to bitmap and returns the result, which may be bitmap itself (drawn on in
     * place) or a new bitmap. A null bitmap gives null or the input back.
     */
    abstract suspend fun process(context: Context, bitmap: Bitmap?): Bitmap?

    /** type in the getter form the Java click handlers read. */
    fun getType(): Int = type
}
