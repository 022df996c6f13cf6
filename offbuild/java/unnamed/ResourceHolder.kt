/*
 * Pairs a provider with a consumer: getValue() reports whether the flag holder's current session
 * is available, and accept() releases the sink it is given; the companion keeps two shared
 * instances, attribute ids and a cached bitmap.
 */
package unnamed

import android.graphics.Bitmap
import com.welvaria.photoeditor.R

class ResourceHolder: ShapeWriter, ValueProvider {
    override fun getValue(): Any {
        val asyncTask = PendingTasks.items
        // The supplied object must be Resettable, otherwise the cast throws ClassCastException.
        val session = FlagHolder.instance.supplier.get().let{ it as Resettable }
        return session.isAvailable()
    }

    override fun accept(p1: Any?) {
        val dialog = p1 as ResourceSink
        dialog.release()
    }

    companion object {
        @JvmField
        val instanceFirst = ResourceHolder()
        @JvmField
        val instanceSecond = ResourceHolder()
        @JvmField
        val attributeIds = intArrayOf(
            R.attr.defaultBackgroundColor,
            R.attr.defaultBackgroundRangeColor,
            R.attr.maxValue,
            R.attr.minValue,
            R.attr.thumbDrawable,
            R.attr.thumbPressedDrawable
        )
        @JvmField
        var cachedBitmap: Bitmap? = null
    }
}
