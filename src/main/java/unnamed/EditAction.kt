/*
 * Edit commands for image layout, transforms and replacement, with one constant per action.
 */
package unnamed

enum class EditAction {
    CROP, RESET_LAYOUT, SWAP, FILTER, ROTATE, HORIZONTAL, VERTICAL, DELETE, REPLACE, LEFT, RIGHT, TOP, BOTTOM, ROTATE_90, ZOOM_IN, ZOOM_OUT,
}
