/*
 * Two layout choices; GRID has ordinal 0 and LIST has ordinal 1.
 */
package unnamed

enum class LayoutMode {
    GRID,

    LIST
}
