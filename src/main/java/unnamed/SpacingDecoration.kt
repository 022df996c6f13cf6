package unnamed

/**
 * Carries horizontal and vertical spacing values for ai4.
 */
class SpacingDecoration(val spacingH: Int, val spacingV: Int) : ai4()
