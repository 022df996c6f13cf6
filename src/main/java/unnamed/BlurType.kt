/*
 * Six blur kinds; BlurFragment's item list offers all but RADIAL.
 */
package unnamed

enum class BlurType {
    NORMAL,
    LINEAR,
    CIRCLE,
    RADIAL,
    MOTION,
    ZOOM
}
