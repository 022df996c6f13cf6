/*
 * Lists the editor's tools, such as crop, filter, text and cutout.
 */
package unnamed

enum class EditTool {
    REPLACE,
    CROP,
    TRANSFORM,
    FILTER,
    ADJUSTMENT,
    FIT,
    EFFECT,
    STICKER,
    ADDIMAGE,
    DRAW,
    TEXT,
    DOUBLE_EXPOSURE,
    BLUR,
   NORMAL_TEXT,BUBBLE_TEXT,
    CUTOUT
}
