/*
 * Two scale modes, fit-center and center-crop, as a plain enum.
 */
package unnamed

enum class ScaleMode {
    FIT_CENTER,
    CENTER_CROP
}
