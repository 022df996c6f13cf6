package unnamed

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build

/**
 * The blend modes of the add-image tool: BlendMode2's modes in their order, and the one the blend
 * button has reached. Each tap of the button moves on to the next mode; after the last comes
 * NORMAL again.
 */
object BlendModeValues {

    var selected: BlendMode2 = BlendMode2.NORMAL

    /**
     * The blend button's step: selected moves to the next mode, then onSelected runs (the tools
     * panel hands the mode to its host there).
     */
    fun BlendModeFunction(onSelected: () -> Unit) {
        val modes = BlendMode2.values()
        selected = modes[(selected.ordinal + 1) % modes.size]
        onSelected()
    }

    /** The mode's name as the user reads it, e.g. "Soft light". */
    fun nameOf(mode: BlendMode2): String =
        mode.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

    /**
     * Sets paint to draw in mode. From Android 10 every mode has its own blend mode (the table
     * ImageBlendView uses); before, PorterDuff's own modes are used and the others fall back to
     * SCREEN.
     */
    fun applyTo(paint: Paint, mode: BlendMode2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.blendMode = when (mode) {
                BlendMode2.NORMAL -> android.graphics.BlendMode.SRC_OVER
                BlendMode2.MULTIPLY -> android.graphics.BlendMode.MULTIPLY
                BlendMode2.SCREEN -> android.graphics.BlendMode.SCREEN
                BlendMode2.LIGHTEN -> android.graphics.BlendMode.LIGHTEN
                BlendMode2.DARKEN -> android.graphics.BlendMode.DARKEN
                BlendMode2.OVERLAY -> android.graphics.BlendMode.OVERLAY
                BlendMode2.ADD -> android.graphics.BlendMode.PLUS
                BlendMode2.DIFFERENCE -> android.graphics.BlendMode.DIFFERENCE
                BlendMode2.DIVIDE -> android.graphics.BlendMode.MODULATE
                BlendMode2.EXCLUSION -> android.graphics.BlendMode.EXCLUSION
                BlendMode2.COLOR_DODGE -> android.graphics.BlendMode.COLOR_DODGE
                BlendMode2.HARD_MIX -> android.graphics.BlendMode.COLOR_BURN
                BlendMode2.SOFT_LIGHT -> android.graphics.BlendMode.SOFT_LIGHT
                BlendMode2.HARD_LIGHT -> android.graphics.BlendMode.HARD_LIGHT
                BlendMode2.LINEAR_DODGE -> android.graphics.BlendMode.LUMINOSITY
            }
        } else {
            paint.xfermode = PorterDuffXfermode(
                when (mode) {
                    BlendMode2.NORMAL -> PorterDuff.Mode.SRC_OVER
                    BlendMode2.MULTIPLY -> PorterDuff.Mode.MULTIPLY
                    BlendMode2.ADD -> PorterDuff.Mode.ADD
                    BlendMode2.LIGHTEN -> PorterDuff.Mode.LIGHTEN
                    BlendMode2.DARKEN -> PorterDuff.Mode.DARKEN
                    BlendMode2.OVERLAY -> PorterDuff.Mode.OVERLAY
                    else -> PorterDuff.Mode.SCREEN
                }
            )
        }
    }
}
