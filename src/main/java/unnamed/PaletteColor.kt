package unnamed

/**
 * The solid colours offered by the colour lists (text, bubble text, border, doodle, drip), in
 * list order. hex is "#RRGGBB".
 */
enum class PaletteColor(val hex: String) {
    WHITE("#FFFFFF"),
    BLACK("#000000"),
    GREY("#9E9E9E"),
    RED("#F44336"),
    PINK("#E91E63"),
    PURPLE("#9C27B0"),
    DEEP_PURPLE("#673AB7"),
    INDIGO("#3F51B5"),
    BLUE("#2196F3"),
    LIGHT_BLUE("#03A9F4"),
    CYAN("#00BCD4"),
    TEAL("#009688"),
    GREEN("#4CAF50"),
    LIGHT_GREEN("#8BC34A"),
    LIME("#CDDC39"),
    YELLOW("#FFEB3B"),
    AMBER("#FFC107"),
    ORANGE("#FF9800"),
    DEEP_ORANGE("#FF5722"),
    BROWN("#795548")
}
