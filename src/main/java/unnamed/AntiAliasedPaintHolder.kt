/*
 * Holds a single Paint created with anti-aliasing turned on.
 */
package unnamed

import android.graphics.Paint

class AntiAliasedPaintHolder {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
}
