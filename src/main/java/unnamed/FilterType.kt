package unnamed

/**
 * The filters that FilterFactory.createFilter can build. ORIGINAL is the plain pass-through filter,
 * CUSTOM_FILTER a downloaded lookup table, ADJUST_GROUP the adjust screen's whole chain.
 */
enum class FilterType {
    ORIGINAL,
    CUSTOM_FILTER,
    ADJUST_GROUP,
    BRIGHTNESS,
    CONTRAST,
    WARMTH,
    SATURATION,
    FADE,
    HIGHLIGHT,
    VIGNETTE,
    SHARPEN,
    HUE,
    CURVE,
    GRAIN,
    TINT_HIGHLIGHT,
    TINT_SHADOW,
    GAUSSIAN_BLUR,
    ZOOM_BLUR,
    BILATERAL_BLUR,
    WHITE_BALANCE,
    VIBRANCE,
    TOON,
    SKETCH,
    SEPIA,
    RGB,
    POSTERIZE,
    MONOCHROME,
    LAPLACIAN,
    KUWAHARA,
    HAZE,
    GRAYSCALE,
    GAMMA,
    EXPOSURE,
    DILATION,
    COLOR_BALANCE
}
