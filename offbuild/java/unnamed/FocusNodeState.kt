package unnamed

/**
 * The focus state of a focus node.
 */
public enum class FocusNodeState {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal-based
     * comparisons.
     */
    Active,
    ActiveParent,
    Captured,
    Disabled,
    Inactive
}
