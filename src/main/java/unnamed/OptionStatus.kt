package unnamed

/**
 * How a tools-bar item shows: ENABLED is the resting state of every item, SELECTED marks the tapped
 * group tool while its panel is open, and DISABLED dims every other item meanwhile.
 */
enum class OptionStatus {
    ENABLED,
    SELECTED,
    DISABLED
}
