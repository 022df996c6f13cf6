package unnamed

/**
 * Represents an item in a list of blending modes. Includes the name of the blending mode
 * and an indicator of whether it is active.
 */
data class BlendingModeModel(val modelName: String, val mode: BlendMode2, var active: Boolean = false): ListItem() {
    /** active, as the double exposure view model sets it. */
    var isSelected: Boolean
        get() = active
        set(value) {
            active = value
        }
}
