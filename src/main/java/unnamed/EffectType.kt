package unnamed

/**
 * Lists the blur, mosaic, texture and brush effect kinds, including an eraser brush.
 */
enum class EffectType {
    BLUR,
    MOSAIC,
    TEXTURE,
    BRUSH_LINE,
    BRUSH_DASHLINE,
    BRUSH_SHADOWLINE,
    BRUSH_BITMAP,
    BRUSH_ERASER
}
