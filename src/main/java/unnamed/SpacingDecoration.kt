package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Carries horizontal and vertical spacing values for a RecyclerView.ItemDecoration.
 */
class SpacingDecoration(val spacingH: Int, val spacingV: Int) : RecyclerView.ItemDecoration()
