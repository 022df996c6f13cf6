package unnamed

/**
 * The fifteen blend modes the blend, light fx and double exposure screens offer. The order is
 * the one the server codes 1..15 follow (LayoutShrinkHelper.blendModeFromIndex) and the one
 * ImageBlendView maps by ordinal to the paint's blend mode, so it must not change.
 */
enum class BlendMode2 {
    NORMAL,
    MULTIPLY,
    SCREEN,
    LIGHTEN,
    DARKEN,
    OVERLAY,
    ADD,
    DIFFERENCE,
    DIVIDE,
    EXCLUSION,
    COLOR_DODGE,
    HARD_MIX,
    SOFT_LIGHT,
    HARD_LIGHT,
    LINEAR_DODGE
}

typealias BlendMode = BlendMode2
typealias OverlayShape = BlendMode2
