/*
 * Lists the editor's ten tool kinds, from LAYOUT through FILTER.
 */
package unnamed

enum class EditorToolType{
    LAYOUT,
    BORDER,
    STICKER,
    TEXT,
    BACKGROUND,
    DRAW,
    ADD,
    RATIO,
    DONE,
    FILTER
}
