/*
 * Enumerates twenty-three feature kinds, such as fonts, frames, stickers, drip styles and cutout
 * backgrounds.
 */
package unnamed

enum class FeatureType {
    BubbleText,
    Effect,
    Filter,
    FitBackground,
    Font,
    Frame,
    Blend,
    MagicDraw,
    MosaicDraw,
    Neon,
    Pattern,
    Sticker,
    CutoutShape,
    CollageLayout,
    FEATURE,
    Lightfx,
    Overlay,
    DripStyle,
    DripBg,
    DripSticker,
    BgEffect,
    PhotoTemplate,
    CutoutBG,
}
